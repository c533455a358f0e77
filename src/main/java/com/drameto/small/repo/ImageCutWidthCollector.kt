/*
 * Maps each preferences snapshot to its stored cut width and forwards that Int to the wrapped
 * collector.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImageCutWidthCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key yields 720.
        val cutWidth = value[ImageCutRepo.cutWidthKey] ?: 720
        collector.emit(cutWidth)
    }

}
