/*
 * Posts the first stored highest, or 0, to highestLive: visual for selected id 101, audio for 102,
 * else nothing.
 */
package com.drameto.small.viewmodel

import kotlinx.coroutines.flow.firstOrNull

suspend fun ReactionViewModel.initHighestFromSelection() {
    if (selectedItem.value?.id == 101) {
        highestLive.postValue(repo.visualHighestFlow().firstOrNull() ?: 0L)
    }
    if (selectedItem.value?.id == 102) {
        highestLive.postValue(repo.audioHighestFlow().firstOrNull() ?: 0L)
    }
}
