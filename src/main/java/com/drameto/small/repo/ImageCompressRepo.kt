package com.drameto.small.repo

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * These key names are what gets persisted, so renaming one orphans previously saved values.
 */
private val MAX_WIDTH_KEY = intPreferencesKey("max_width")
private val MAX_HEIGHT_KEY = intPreferencesKey("max_height")
private val MAX_LENGTH_KEY = longPreferencesKey("max_length")
private val STEP_KEY = intPreferencesKey("step")

class ImageCompressRepo {
    //记录压缩数据
    suspend fun insertCompress(width: Int, height: Int, length: Long, step: Int) {
        // One edit writes all four values together, so readers never see a partial update.
        dataStore.edit {
            it[MAX_WIDTH_KEY] = width
            it[MAX_HEIGHT_KEY] = height
            it[MAX_LENGTH_KEY] = length
            it[STEP_KEY] = step
        }
    }

    //获取最大可压缩宽度
    fun getMaxWidth(): Flow<Int> = dataStore.data
        .catch { emit(emptyPreferences()) }
        .map {
            // Read errors become empty preferences, so 0 means either never saved or unreadable.
            it[MAX_WIDTH_KEY] ?: 0
        }

    //获取最大可压缩高度
    fun getMaxHeight(): Flow<Int> = dataStore.data
        .catch { emit(emptyPreferences()) }
        .map {
            it[MAX_HEIGHT_KEY] ?: 0
        }

    //获取最大可压缩长度
    fun getMaxLength(): Flow<Long> = dataStore.data
        .catch { emit(emptyPreferences()) }
        .map {
            it[MAX_LENGTH_KEY] ?: 0L
        }

    //获取压缩的步长
    fun getStep(): Flow<Int> = dataStore.data
        .catch { emit(emptyPreferences()) }
        .map {
            it[STEP_KEY] ?: 0
        }
}
