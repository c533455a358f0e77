package com.drameto.small.repo

import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.drameto.small.MyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.store.DataStores

class ImageCompressRepo {

    companion object{
        val MAX_WIDTH_KEY = PreferencesKeys.intKey("compress_max_width")
        val MAX_HEIGHT_KEY = PreferencesKeys.intKey("compress_max_height")
        /**
         * Stored as a long, unlike its siblings, so it must be read and written as Long.
         */
        val MAX_LENGTH_KEY = PreferencesKeys.longKey("compress_max_length")
        val STEP_KEY = PreferencesKeys.intKey("compress_max_step")
    }

    fun getMaxWidth(): Flow<Int> {
        // A failed read yields empty preferences, so subscribers receive the collector defaults
        // rather than an exception.
        val data = DataStores.getImageDataStore2(MyApplication.appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageCompressMaxWidthCollector(this)) }
    }

    fun getMaxHeight(): Flow<Int> {
        val data = DataStores.getImageDataStore2(MyApplication.appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageCompressMaxHeightCollector(this)) }
    }

    fun getMaxLength(): Flow<Long> {
        val data = DataStores.getImageDataStore2(MyApplication.appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageCompressMaxLengthCollector(this)) }
    }

    fun getStep(): Flow<Int> {
        val data = DataStores.getImageDataStore2(MyApplication.appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageCompressStepCollector(this)) }
    }

    suspend fun insertCompress(maxWidth: Int, maxHeight: Int, maxLength: Long, step: Int): Boolean {
        return try {
            // All four values change in one transaction: either every key is replaced or none is.
            DataStores.getImageDataStore2(MyApplication.appContext())
                .edit {
                    it[MAX_WIDTH_KEY] = maxWidth
                    it[MAX_HEIGHT_KEY] = maxHeight
                    it[MAX_LENGTH_KEY] = maxLength
                    it[STEP_KEY] = step
                }
            // False means the write threw; callers learn only success or failure, not the cause.
            true
        }catch (e: Exception){
            false
        }
    }

}
