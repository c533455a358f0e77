/*
 * Maps each preferences snapshot to its stored maximum width and forwards that Int to the wrapped
 * collector.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImageCompressMaxWidthCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key yields -1.
        val maxWidth = value[ImageCompressRepo.MAX_WIDTH_KEY] ?: -1
        collector.emit(maxWidth)
    }

}
