/*
 * Maps each preferences snapshot to its stored LED speed value, emitting 102 when the key is
 * unset.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LedSpeedCollector(
    private val upstream: FlowCollector<Int>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        upstream.emit(value[LedPrefs.speedKey] ?: 102)
    }
}
