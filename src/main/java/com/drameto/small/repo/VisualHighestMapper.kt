/*
 * Forwards the Long stored under visualHighestKey to the downstream collector, or 0 when the key
 * is absent; a value that is not Preferences fails the cast.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import com.drameto.small.repo.ReactionRepo.Companion.visualHighestKey
import kotlinx.coroutines.flow.FlowCollector

class VisualHighestMapper(@JvmField val downstream: FlowCollector<Long>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val highest = (value as Preferences)[visualHighestKey] ?: 0L
        downstream.emit(highest)
    }
}
