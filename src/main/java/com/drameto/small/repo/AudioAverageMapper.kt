package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import com.drameto.small.repo.ReactionRepo.Companion.audioAverageKey
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray

// Emits the mean of the stored JSON array of values, or 0 when nothing is stored
class AudioAverageMapper(@JvmField val downstream: FlowCollector<Long>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        var average = 0L
        // Any value other than Preferences throws ClassCastException.
        val list = (value as Preferences)[audioAverageKey] ?: ""
        if (list.isNotEmpty()) {
            val json = JSONArray(list)
            for (i in 0 until json.length()) {
                average += json.getLong(i)
            }
            // Integer division truncates the mean. For example, a stored [3, 4] sums to 7 and
            // emits 3.
            if (json.length() > 0) average /= json.length()
        }
        downstream.emit(average)
    }
}
