package com.drameto.small.repo

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray

internal suspend inline fun MutablePreferences.appendVisualAverage(average: Long) {
    val currentJson = this[ReactionRepo.visualAverageKey].orEmpty()
    val jsonArray = if (currentJson.isEmpty()) JSONArray() else JSONArray(currentJson)
    // At most ten entries are stored: the oldest (index 0) is dropped before appending.
    if (jsonArray.length() >= 10) {
        jsonArray.remove(0)
    }
    jsonArray.put(average)
    this[ReactionRepo.visualAverageKey] = jsonArray.toString()
}
