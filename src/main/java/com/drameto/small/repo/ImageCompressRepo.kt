/*
 * Reads and writes four image compression settings (max width, max height, max length and step) in
 * the preferences DataStore returned by DataStores.getImageDataStore2 for the app context. Each
 * read method builds a cold flow. On collection, that flow passes the store's data to a dedicated
 * collector, handing it the outer flow's collector to emit into. insertCompress writes all four
 * values together in one edit.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.appContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.store.DataStores

class ImageCompressRepo {

    /**
     * These key names are what is persisted, so renaming one leaves values already saved under the
     * old name unread.
     */
    companion object{
        val MAX_WIDTH_KEY = intPreferencesKey("compress_max_width")
        val MAX_HEIGHT_KEY = intPreferencesKey("compress_max_height")
        val MAX_LENGTH_KEY = longPreferencesKey("compress_max_length")
        val STEP_KEY = intPreferencesKey("compress_max_step")
    }

    fun maxWidthFlow(): Flow<Int> {
        // The catch sits upstream of collection, so a failure reading the store emits empty
        // preferences and then ends the flow instead of throwing. The collector then sees none of
        // the keys set.
        val data = DataStores.getImageDataStore2(appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageCompressMaxWidthCollector(this)) }
    }

    fun maxHeightFlow(): Flow<Int> {
        val data = DataStores.getImageDataStore2(appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageCompressMaxHeightCollector(this)) }
    }

    fun maxLengthFlow(): Flow<Long> {
        val data = DataStores.getImageDataStore2(appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageCompressMaxLengthCollector(this)) }
    }

    fun stepFlow(): Flow<Int> {
        val data = DataStores.getImageDataStore2(appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageCompressStepCollector(this)) }
    }

    /**
     * All four values are written in a single DataStore edit, so they are committed together or
     * not at all. Any exception from the edit is reported as false instead of being thrown to the
     * caller.
     */
    suspend fun insertCompress(maxWidth: Int, maxHeight: Int, maxLength: Long, step: Int): Boolean {
        return try {
            DataStores.getImageDataStore2(appContext())
                .edit {
                    it[MAX_WIDTH_KEY] = maxWidth
                    it[MAX_HEIGHT_KEY] = maxHeight
                    it[MAX_LENGTH_KEY] = maxLength
                    it[STEP_KEY] = step
                }
            true
        }catch (e: Exception){
            false
        }
    }

}
