/*
 * Passes one visual time value to the highest insert, then the average insert.
 */
package com.drameto.small.viewmodel

suspend fun ReactionViewModel.onTestRegionVisual(time: Long) {
    repo.insertVisualHighest(time)
    repo.insertVisualAverage(time)
}
