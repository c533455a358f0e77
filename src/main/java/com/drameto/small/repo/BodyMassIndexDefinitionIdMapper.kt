/*
 * Adapts an Int collector to receive Preferences snapshots, forwarding one stored value per
 * snapshot.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BodyMassIndexDefinitionIdMapper(
    val upstream: FlowCollector<Int>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key forwards 0, so downstream never sees null.
        upstream.emit(value[bmiDefinitionKey] ?: 0)
    }
}
