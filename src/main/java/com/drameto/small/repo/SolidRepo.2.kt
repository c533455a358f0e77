package com.drameto.small.repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class SolidRepo(
    private val dataStore: DataStore<Preferences>,
    private val widthKey: Preferences.Key<Int>,
    private val heightKey: Preferences.Key<Int>,
) {
    suspend fun insertSolidImageInfo(width: Int, height: Int) {
        // Both keys are written in one atomic edit, so no stored snapshot holds a new width with
        // an old height.
        dataStore.edit {
            it[widthKey] = width
            it[heightKey] = height
        }
    }

    fun getSolidImageHeight(): Flow<Int> {
        return dataStore
            .data
            .catch {
                // A read failure becomes empty preferences, so the flow emits 0 rather than
                // terminating.
                emit(emptyPreferences())
            }
            .map {
                it[heightKey] ?: 0
            }
    }

    fun getSolidImageWidth(): Flow<Int> {
        return dataStore
            .data
            .catch {
                emit(emptyPreferences())
            }
            .map {
                it[widthKey] ?: 0
            }
    }
}
