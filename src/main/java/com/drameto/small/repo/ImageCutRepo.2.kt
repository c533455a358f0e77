package com.drameto.small.repo

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.drameto.small.MyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class ImageCutRepo {

    /**
     * Both keys are written in one edit, so width and height are saved together; any exception
     * gives false.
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

    companion object {
        private val cutWidthKey = intPreferencesKey("cut_width")
        private val cutHeightKey = intPreferencesKey("cut_height")

        internal fun getImageCutWidth(): Flow<Int> {
            return MyApplication.instance.getImageDataStore2().data
                .catch { emit(emptyPreferences()) }
                .map {
                    // Width defaults to 8 when unset.
                    it[cutWidthKey] ?: 8
                }
        }

        internal fun getImageCutHeight(): Flow<Int> {
            return MyApplication.instance.getImageDataStore2().data
                .catch { emit(emptyPreferences()) }
                .map {
                    // Height defaults to 8 when unset.
                    it[cutHeightKey] ?: 8
                }
        }
    }


}
