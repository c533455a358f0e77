/*
 * Saves three GIF composition settings to one preferences DataStore and exposes each setting as a
 * cold Int flow. Each flow method wraps the store's data in a flow builder and passes that
 * builder's collector to a per-key collector class, which reads one key, applies its default and
 * re-emits it. A failed read is swapped for an empty snapshot, so subscribers receive defaults
 * rather than an exception.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.appContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.store.DataStores

class ImageComposeSettingRepo {
    //GIF合成参数
    companion object{
        val GIF_WIDTH_KEY = intPreferencesKey("gif_width")
        val GIF_RATIO_KEY = intPreferencesKey("gif_ratio")
        val GIF_DELAY_KEY = intPreferencesKey("gif_delay")
    }

    fun delayFlow(): Flow<Int> {
        // Emitting emptyPreferences on error makes every key read as absent, so the collector's
        // default value is sent downstream.
        val data = DataStores.getImageDataStore2(appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageComposeDelayCollector(this)) }
    }

    fun ratioFlow(): Flow<Int> {
        val data = DataStores.getImageDataStore2(appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageComposeRatioCollector(this)) }
    }

    fun widthFlow(): Flow<Int> {
        val data = DataStores.getImageDataStore2(appContext()).data.catch { emit(emptyPreferences()) }
        return flow { data.collect(ImageComposeWidthCollector(this)) }
    }

    /**
     * The three keys are written together in one edit. Any exception from the store becomes false
     * instead of reaching the caller.
     */
    suspend fun insertImageComposeInfo(width: Int, ratio: Int, delay: Int): Boolean {
        return try {
            DataStores.getImageDataStore2(appContext())
                .edit {
                    it[GIF_WIDTH_KEY] = width
                    it[GIF_RATIO_KEY] = ratio
                    it[GIF_DELAY_KEY] = delay
                }
            true
        }catch (e: Exception){
            false
        }
    }

}
