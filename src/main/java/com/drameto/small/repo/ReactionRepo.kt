package com.drameto.small.repo

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.Preferences
import app.appContext
import app.store.DataStores
import com.drameto.small.MyApplication
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform

/**
 * 视觉反应游戏和听觉反应游戏的最高记录与平均值
 */


class ReactionRepo {

	companion object {

		internal val visualHighestKey = longPreferencesKey("reaction_visual_highest")
		/**
		 * Averages are kept as a JSON array of the last times: the insert methods append to it, and
		 * readers get its mean as a Long.
		 */
		internal val visualAverageKey = stringPreferencesKey("reaction_visual_average")

		internal val audioHighestKey = longPreferencesKey("reaction_audio_highest")
		internal val audioAverageKey = stringPreferencesKey("reaction_audio_average")
	}
		
		// 读取失败时按空配置处理
		fun visualHighestFlow() = DataStores.getFindDataStore2(MyApplication.instance.appContext()).data
				.catch { emitEmptyForVisualHighest(it) }.transform<Preferences, Long> { VisualHighestMapper(this).emit(it) }

		/**
		 * Emits 0 until an average has been saved.
		 */
		fun visualAverageFlow() = DataStores.getFindDataStore2(MyApplication.instance.appContext()).data
			.catch { emitEmptyForVisualAverage(it) }.transform<Preferences, Long> { VisualAverageMapper(this).emit(it) }

		fun audioHighestFlow() = DataStores.getFindDataStore2(MyApplication.instance.appContext()).data
			.catch { emitEmptyForAudioHighest(it) }.transform<Preferences, Long> { AudioHighestMapper(this).emit(it) }

		fun audioAverageFlow() = DataStores.getFindDataStore2(MyApplication.instance.appContext()).data
			.catch { emitEmptyForAudioAverage(it) }.transform<Preferences, Long> { AudioAverageMapper(this).emit(it) }



	/**
	 * Keeps the fastest time: a slower one leaves the stored highest as it is. Returns true once the
	 * edit completes, false if it throws.
	 */
	suspend fun insertVisualHighest(value: Long) = try {
		DataStores.getFindDataStore2(MyApplication.instance.appContext()).edit { it.recordVisualHighest(value) }
		true
	} catch (e: Exception) {
		false
	}

	/**
	 * Any exception from edit becomes false instead of reaching the caller.
	 */
	suspend fun insertVisualAverage(value: Long) = try {
		DataStores.getFindDataStore2(MyApplication.instance.appContext()).edit { it.appendVisualAverage(value) }
		true
	} catch (e: Exception) {
		false
	}

	suspend fun insertAudioHighest(value: Long) = try {
		DataStores.getFindDataStore2(MyApplication.instance.appContext()).edit { it.recordAudioHighest(value) }
		true
	} catch (e: Exception) {
		false
	}

	suspend fun insertAudioAverage(value: Long) = try {
		DataStores.getFindDataStore2(MyApplication.instance.appContext()).edit { it.appendAudioAverage(value) }
		true
	} catch (e: Exception) {
		false
	}
}
