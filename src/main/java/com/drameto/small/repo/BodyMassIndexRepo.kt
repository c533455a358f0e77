package com.drameto.small.repo

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.store.findDataStore
import com.drameto.small.MyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 体重、身高（文本）和标准 id, stored in the find tools' DataStore ("_find_tools_conf").
 */
val bmiWeightKey = stringPreferencesKey("key_bmi_weight")
val bmiHeightKey = stringPreferencesKey("key_bmi_height")
val bmiDefinitionKey = intPreferencesKey("key_bmi_definition")

/**
 * BMI 的保存与读取. A failed read counts as empty preferences, so every value reads as unset
 * ("" or definition 0).
 */
class BodyMassIndexRepo {

    private val data get() = MyApplication.instance.findDataStore.data

    fun observeWeight(): Flow<String> = flow {
        data.catch { emitEmptyWeightPreferences(it) }.collect(BodyMassIndexWeightMapper(this))
    }

    fun observeHeight(): Flow<String> = flow {
        data.catch { emitEmptyHeightPreferences(it) }.collect(BodyMassIndexHeightMapper(this))
    }

    fun observeDefinitionId(): Flow<Int> = flow {
        data.catch { emitEmptyDefinitionIdPreferences(it) }.collect(BodyMassIndexDefinitionIdMapper(this))
    }

    /**
     * All three values are written in one edit.
     */
    suspend fun insertBodyMassIndex(weight: String, height: String, definitionId: Int) {
        MyApplication.instance.findDataStore.edit { it.writeBodyMassIndex(weight, height, definitionId) }
    }
}
