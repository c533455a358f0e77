package com.drameto.small.repo

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

private val cutWidthKey = intPreferencesKey("cut_width")
private val cutHeightKey = intPreferencesKey("cut_height")

class ImageCutRepo {
    fun getImageCutHeight(): Flow<Int> = dataStore.data
        .catch { emit(emptyPreferences()) }
        .map {
            // A read error and a never-saved value both yield 0.
            it[cutHeightKey] ?: 0
        }

    fun getImageCutWidth(): Flow<Int> = dataStore.data
        .catch { emit(emptyPreferences()) }
        .map {
            it[cutWidthKey] ?: 0
        }

    //记录长宽
    suspend fun insertImageCutParams(width: Int, height: Int) {
        // Width and height are written in one edit, so collectors see them change together.
        dataStore.edit {
            it[cutWidthKey] = width
            it[cutHeightKey] = height
        }
    }
}
