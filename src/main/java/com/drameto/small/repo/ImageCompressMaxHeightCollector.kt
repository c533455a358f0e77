/*
 * Maps each preferences snapshot to its stored maximum height and forwards that Int to the wrapped
 * collector.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImageCompressMaxHeightCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key yields -1.
        val maxHeight = value[ImageCompressRepo.MAX_HEIGHT_KEY] ?: -1
        collector.emit(maxHeight)
    }

}
