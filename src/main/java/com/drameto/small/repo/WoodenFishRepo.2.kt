package com.drameto.small.repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class WoodenFishRepo(
    private val dataStore: DataStore<Preferences>,
    private val timeLengthKey: Preferences.Key<Int>,
    private val timeSpaceKey: Preferences.Key<Int>
) {
    suspend fun insertWoodenFish(length: Int, space: Int) {
        // One atomic edit writes both values, so no stored snapshot pairs a new length with an old
        // space.
        dataStore.edit {
            it[timeLengthKey] = length
            it[timeSpaceKey] = space
        }
    }

    fun getTimeLength(): Flow<Int> {
        return dataStore
            .data
            .catch {
                // A read error falls back to empty preferences, so it emits 0, like an unset key.
                emit(emptyPreferences())
            }
            .map {
                it[timeLengthKey] ?: 0
            }
    }

    fun getTimeSpace(): Flow<Int> {
        return dataStore
            .data
            .catch {
                emit(emptyPreferences())
            }
            .map {
                it[timeSpaceKey] ?: 0
            }
    }
}
