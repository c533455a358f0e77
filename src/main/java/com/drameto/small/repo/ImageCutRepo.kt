/*
 * Stores a cut width and height in the image preferences DataStore reached through
 * MyApplication.instance, and exposes each value as a flow. insertImageCutParams writes both
 * values in one edit and reports success as a boolean. The companion's readers map every
 * preferences snapshot to a single value, and the instance getters forward to them.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.store.getImageDataStore2
import com.drameto.small.MyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class ImageCutRepo {

    /**
     * Width and height are committed in one transaction, and a failed edit returns false instead
     * of throwing.
     */
    suspend fun insertImageCutParams(w: Int, h: Int): Boolean {
        return try {
            val lAppDataStore = MyApplication.instance.getImageDataStore2()
            lAppDataStore.edit {
                it[cutWidthKey] = w
                it[cutHeightKey] = h
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    // The same values for callers that hold an instance
    fun getImageCutWidth(): Flow<Int> = Companion.getImageCutWidth()

    fun getImageCutHeight(): Flow<Int> = Companion.getImageCutHeight()

    companion object {
        val cutWidthKey = intPreferencesKey("cut_width")
        val cutHeightKey = intPreferencesKey("cut_height")

        // Nothing filters repeated values, so the flow emits once per preferences snapshot. A
        // write to any other key in the same store re-emits the current width.
        internal fun getImageCutWidth(): Flow<Int> {
            return MyApplication.instance.getImageDataStore2().data
                .catch { emit(emptyPreferences()) }
                .map {
                    // Width defaults to 720 when unset, as in the collectors.
                    it[cutWidthKey] ?: 720
                }
        }

        // If reading fails, catch substitutes empty preferences, so the map falls to the default.
        // Collectors then get 720 once and the flow completes.
        internal fun getImageCutHeight(): Flow<Int> {
            return MyApplication.instance.getImageDataStore2().data
                .catch { emit(emptyPreferences()) }
                .map {
                    // Height defaults to 720 when unset.
                    it[cutHeightKey] ?: 720
                }
        }
    }


}
