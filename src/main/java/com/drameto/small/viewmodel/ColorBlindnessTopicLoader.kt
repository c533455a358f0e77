/*
 * Builds the next quiz step. It renders the plate off the main thread, records the entity,
 * publishes the bitmap and four shuffled answer options, then advances topicIndex.
 */
package com.drameto.small.viewmodel

import com.drameto.tools.BaseTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

internal suspend fun ColorBlindnessViewModel.loadTopic(entity: ColorBlindnessEntity, num: Int) {
    // Drawing runs on Default, and execution resumes in the caller's context. The LiveData .value
    // writes below therefore need a main-thread caller.
    val bitmap = withContext(Dispatchers.Default) {
        drawBlindnessBitmap(entity)
    }

    topicList.add(entity)
    topicLive.value = bitmap

    // The correct answer is one of four different values, and shuffling hides its position.
    val options = linkedSetOf(num).apply {
        // The linked set drops duplicates and keeps num first, so the loop ends only after four
        // distinct values exist.
        while (size < 4) add(BaseTools.getRandom(10, 100))
    }.toMutableList()
    Collections.shuffle(options)
    optionsLive.value = Array(4) { index -> ColorBlindnessItemOption(options[index].toString()) }
    topicIndex++
}
