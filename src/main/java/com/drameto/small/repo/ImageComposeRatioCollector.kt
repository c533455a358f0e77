/*
 * Maps each preferences snapshot to its stored GIF ratio and forwards that Int to the wrapped
 * collector.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImageComposeRatioCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key falls back to RATIO1_1.ratiValue.
        val videoDelay = value[ImageComposeSettingRepo.GIF_RATIO_KEY] ?: ImageMergeSizeMode.RATIO1_1.ratiValue
        collector.emit(videoDelay)
    }

}
