/*
 * Stores the solid image width and height in a preferences DataStore. The read flows turn every
 * snapshot into one dimension, using 1080 or 1920 when the key is absent or a read fails.
 * insertSolidImageInfo writes both keys together and reports the outcome as a Boolean instead of
 * throwing.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.appContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.store.DataStores.getImageDataStore2

class SolidRepo {
    val widthKey = intPreferencesKey("solid_image_width")
    val heightKey = intPreferencesKey("solid_image_height")

    // The saved size as the colour screen reads it
    @get:JvmName("solidImageWidthFlow")
    val solidImageWidth: Flow<Int> get() = getSolidImageWidth()
    /**
     * Without JvmName, each property getter would take the same JVM name as the matching get
     * function and clash with it.
     */
    @get:JvmName("solidImageHeightFlow")
    val solidImageHeight: Flow<Int> get() = getSolidImageHeight()

    fun getSolidImageHeight(): Flow<Int> =
        getImageDataStore2(appContext()).data
            // A failed read falls back to empty preferences
            .catch { emit(emptyPreferences()) }
            .map {
                it[heightKey] ?: 1920
            }

    fun getSolidImageWidth(): Flow<Int> =
        getImageDataStore2(appContext()).data
            // A failed read falls back to empty preferences
            .catch { emit(emptyPreferences()) }
            .map {
                it[widthKey] ?: 1080
            }

    suspend fun insertSolidImageInfo(width: Int, height: Int): Boolean {
        return try {
            // Both keys change in one edit, so readers never see a new width paired with an old
            // height.
            getImageDataStore2(appContext()).edit {
                it[widthKey] = width
                it[heightKey] = height
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
