package com.drameto.small.repo

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray

internal suspend inline fun MutablePreferences.appendAudioAverage(average: Long) {
    val currentJson = this[ReactionRepo.audioAverageKey].orEmpty()
    val jsonArray = if (currentJson.isEmpty()) JSONArray() else JSONArray(currentJson)
    // At most ten entries are stored: the oldest (index 0) is dropped before appending.
    if (jsonArray.length() >= 10) {
        jsonArray.remove(0)
    }
    jsonArray.put(average)
    this[ReactionRepo.audioAverageKey] = jsonArray.toString()
}
