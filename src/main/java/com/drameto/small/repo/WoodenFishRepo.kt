/*
 * Saves and reads two wooden-fish settings, a time length and a time space, in a preferences
 * DataStore. insertWoodenFish writes both in one edit and reports success as a Boolean. The
 * getters return flows that yield 10 and 2 when a key is missing or reading fails, because the
 * failure is replaced by empty preferences.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.appInstance
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.store.DataStores

internal class WoodenFishRepo {
    /**
     * Both values commit in one edit transaction; any Exception thrown by the edit yields false
     * instead of propagating.
     */
    suspend fun insertWoodenFish(timeLength: Int, timeSpace: Int) = try {
        DataStores.getOtherDataStore2(appInstance()).edit {
            it[timeLengthKey] = timeLength
            it[timeSpaceKey] = timeSpace
        }
        true
    } catch (e: Exception) {
        false
    }

    // The saved values for callers that hold an instance
    fun getTimeLength() = Companion.getTimeLength()

    fun getTimeSpace() = Companion.getTimeSpace()

    internal companion object {
        fun getTimeLength() = DataStores.getOtherDataStore2(appInstance()).data.catch {
            emit(emptyPreferences())
        }.map {
            it[timeLengthKey] ?: 10
        }

        val timeLengthKey: Preferences.Key<Int> = intPreferencesKey("wooden_fish_time_length")

        fun getTimeSpace() = DataStores.getOtherDataStore2(appInstance()).data.catch {
            emit(emptyPreferences())
        }.map {
            it[timeSpaceKey] ?: 2
        }

        val timeSpaceKey: Preferences.Key<Int> = intPreferencesKey("wooden_fish_time_space")
    }
}
