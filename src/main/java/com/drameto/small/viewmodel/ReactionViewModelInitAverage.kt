/*
 * Posts the first stored average, or 0, to averageLive: visual for selected id 101, audio for 102,
 * else nothing.
 */
package com.drameto.small.viewmodel

import kotlinx.coroutines.flow.firstOrNull

suspend fun ReactionViewModel.initAverageFromSelection() {
    if (selectedItem.value?.id == 101) {
        averageLive.postValue(repo.visualAverageFlow().firstOrNull() ?: 0L)
    }
    if (selectedItem.value?.id == 102) {
        averageLive.postValue(repo.audioAverageFlow().firstOrNull() ?: 0L)
    }
}
