/*
 * Stores the app's current version code in the app DataStore and exposes it as a Flow. Reads pass
 * each snapshot through NowVersionCodeCollector, which looks up nowVersionCodeKey;
 * setNowVersionCode writes that same key.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.appContext
import app.store.DataStores
import com.drameto.small.MyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 应用设置
 */

class SettingRepo {

	companion object {

		private val defaultOpenToolKey = intPreferencesKey("app_default_open_tool")
		
		/**
		 * Public because NowVersionCodeCollector reads it from outside this class.
		 */
		val nowVersionCodeKey = intPreferencesKey("app_now_version_code")

		// 读取失败时按空配置处理，未保存过版本号时为 0
		fun nowVersionCodeFlow(): Flow<Int> {
			val upstream = DataStores.getAppDataStore2(MyApplication.instance.appContext()).data
				.catch { emit(emptyPreferences()) }
			return flow { upstream.collect(NowVersionCodeCollector(this)) }
		}

	}


	/**
	 * Returns true after the edit finishes, and false if it throws an Exception.
	 */
	suspend fun setNowVersionCode(versionName: Int) = try {
		DataStores.getAppDataStore2(MyApplication.instance.appContext()).edit { it[nowVersionCodeKey] = versionName }
		true
	} catch (e: Exception) {
		false
	}

}
