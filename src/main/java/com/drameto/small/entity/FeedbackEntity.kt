/*
 * Holds the list of feedback groups; @Keep protects the class from code shrinking.
 */
package com.drameto.small.entity

import androidx.annotation.Keep

@Keep
data class FeedbackEntity(
    val data:List<FeedbackListEntity>
)
