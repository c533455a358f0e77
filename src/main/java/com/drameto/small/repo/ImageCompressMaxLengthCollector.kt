/*
 * Maps each preferences snapshot to its stored maximum length and forwards it to the wrapped
 * collector.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ImageCompressMaxLengthCollector(private val collector: FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // This value is a Long, and an unset key yields 500L.
        val maxLength = value[ImageCompressRepo.MAX_LENGTH_KEY] ?: 500L
        collector.emit(maxLength)
    }

}
