/*
 * Adapts a String collector to receive Preferences snapshots, forwarding the stored height per
 * snapshot.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BodyMassIndexHeightMapper(
    val upstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key forwards an empty string instead of null.
        upstream.emit(value[bmiHeightKey] ?: "")
    }
}
