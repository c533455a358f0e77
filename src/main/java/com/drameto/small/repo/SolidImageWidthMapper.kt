/*
 * Collector that maps each Preferences snapshot to the stored solid image width, defaulting to
 * 1080, and emits it downstream.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SolidImageWidthMapper(
    val upstream: FlowCollector<Int>,
    val solidRepo: SolidRepo
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val width = value[solidRepo.widthKey] ?: 1080
        upstream.emit(width)
    }
}
