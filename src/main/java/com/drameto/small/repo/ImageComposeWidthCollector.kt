/*
 * Maps each preferences snapshot to its stored GIF width and forwards that Int to the wrapped
 * collector.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImageComposeWidthCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key yields 480.
        val videoDelay = value[ImageComposeSettingRepo.GIF_WIDTH_KEY] ?: 480
        collector.emit(videoDelay)
    }

}
