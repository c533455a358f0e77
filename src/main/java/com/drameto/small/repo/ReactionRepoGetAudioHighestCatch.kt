/*
 * Emits empty preferences into this collector in place of values, for any Throwable given.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Preferences>.emitEmptyForAudioHighest(cause: Throwable) {
    // Every key then reads as absent.
    emit(emptyPreferences())
}
