/*
 * Maps each preferences snapshot to its stored GIF delay and forwards that Int to the wrapped
 * collector.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImageComposeDelayCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key yields 400.
        val videoDelay = value[ImageComposeSettingRepo.GIF_DELAY_KEY] ?: 400
        collector.emit(videoDelay)
    }

}
