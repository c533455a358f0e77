/*
 * Maps each preferences snapshot to its stored compression step and forwards that Int to the
 * wrapped collector.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImageCompressStepCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key yields 15.
        val step = value[ImageCompressRepo.STEP_KEY] ?: 15
        collector.emit(step)
    }

}
