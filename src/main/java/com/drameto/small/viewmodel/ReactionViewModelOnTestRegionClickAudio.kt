/*
 * Passes one audio time value to the highest insert, then the average insert.
 */
package com.drameto.small.viewmodel

suspend fun ReactionViewModel.onTestRegionAudio(time: Long) {
    repo.insertAudioHighest(time)
    repo.insertAudioAverage(time)
}
