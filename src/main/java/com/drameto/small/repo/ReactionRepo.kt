package com.drameto.small.repo

import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.appContext
import app.store.DataStores
import com.drameto.small.MyApplication
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * 视觉反应游戏和听觉反应游戏的最高记录与平均值
 */


class ReactionRepo {

	companion object {

		private val visualHighestKey = PreferencesKeys.longKey("reaction_visual_highest")
		/**
		 * Averages are kept as strings: the insert methods write value.toString(), so readers get
		 * a String? and must parse it back to Long.
		 */
		private val visualAverageKey = PreferencesKeys.stringKey("reaction_visual_average")

		private val audioHighestKey = PreferencesKeys.longKey("reaction_audio_highest")
		private val audioAverageKey = PreferencesKeys.stringKey("reaction_audio_average")
		
		// 读取失败时按空配置处理
		fun visualHighestFlow() = DataStores.getFindDataStore2(MyApplication.instance.appContext()).data
				.catch { emit(emptyPreferences()) }.map { it[visualHighestKey] }

		/**
		 * Emits null until an average has been saved.
		 */
		fun visualAverageFlow() = DataStores.getFindDataStore2(MyApplication.instance.appContext()).data
			.catch { emit(emptyPreferences()) }.map { it[visualAverageKey] }

		fun audioHighestFlow() = DataStores.getFindDataStore2(MyApplication.instance.appContext()).data
			.catch { emit(emptyPreferences()) }.map { it[audioHighestKey] }

		fun audioAverageFlow() = DataStores.getFindDataStore2(MyApplication.instance.appContext()).data
			.catch { emit(emptyPreferences()) }.map { it[audioAverageKey] }

	}


	/**
	 * Writes unconditionally, with no comparison against the stored highest. Returns true once the
	 * edit completes, false if it throws.
	 */
	suspend fun insertVisualHighest(value: Long) = try {
		DataStores.getFindDataStore2(MyApplication.instance.appContext()).edit { it[visualHighestKey] = value }
		true
	} catch (e: Exception) {
		false
	}

	/**
	 * Any exception from edit becomes false instead of reaching the caller.
	 */
	suspend fun insertVisualAverage(value: Long) = try {
		DataStores.getFindDataStore2(MyApplication.instance.appContext()).edit { it[visualAverageKey] = value.toString() }
		true
	} catch (e: Exception) {
		false
	}

	suspend fun insertAudioHighest(value: Long) = try {
		DataStores.getFindDataStore2(MyApplication.instance.appContext()).edit { it[audioHighestKey] = value }
		true
	} catch (e: Exception) {
		false
	}

	suspend fun insertAudioAverage(value: Long) = try {
		DataStores.getFindDataStore2(MyApplication.instance.appContext()).edit { it[audioAverageKey] = value.toString() }
		true
	} catch (e: Exception) {
		false
	}
}
