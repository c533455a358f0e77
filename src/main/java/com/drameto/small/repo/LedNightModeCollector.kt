/*
 * Maps each preferences snapshot to its stored LED night mode value, emitting 201 when the key is
 * unset.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LedNightModeCollector(
    private val upstream: FlowCollector<Int>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        upstream.emit(value[LedPrefs.nightModeKey] ?: 201)
    }
}
