/*
 * Catch handler for a preferences flow: drops the error and emits empty preferences, so downstream
 * sees no stored keys.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun nowVersionCodeCatch(collector: FlowCollector<Preferences>, exception: Throwable) {
    collector.emit(emptyPreferences())
}
