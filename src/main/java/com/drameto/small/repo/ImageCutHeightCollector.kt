/*
 * Maps each preferences snapshot to its stored cut height and forwards that Int to the wrapped
 * collector.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImageCutHeightCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key yields 720.
        val cutHeight = value[ImageCutRepo.cutHeightKey] ?: 720
        collector.emit(cutHeight)
    }

}
