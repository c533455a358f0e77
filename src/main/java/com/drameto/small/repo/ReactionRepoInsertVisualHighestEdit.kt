package com.drameto.small.repo

import androidx.datastore.preferences.core.MutablePreferences

internal suspend inline fun MutablePreferences.recordVisualHighest(highest: Long) {
    // An absent key and a stored 0 behave alike: the next call always overwrites.
    val currentHighest = this[ReactionRepo.visualHighestKey] ?: 0L
    // Zero means nothing stored yet; otherwise only a lower value replaces the stored one.
    if (currentHighest == 0L) {
        this[ReactionRepo.visualHighestKey] = highest
    } else if (highest < currentHighest) {
        this[ReactionRepo.visualHighestKey] = highest
    }
}
