/*
 * Emits the raw recent-tools JSON string that IndexRepo writes, from each snapshot, or an empty
 * string when unset.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RecentToolsCollector(private val upstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        upstream.emit(value[IndexRepo.recentlyToolsKey] ?: "")
    }
}
