/*
 * Handles an upstream failure by emitting empty preferences, so downstream key lookups find
 * nothing; the exception is neither inspected nor rethrown.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Preferences>.emitEmptyHeightPreferences(exception: Throwable) {
    return emit(emptyPreferences())
}
