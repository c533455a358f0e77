package com.drameto.small.entity

import androidx.annotation.Keep as KeepModel

/**
 * Root of the feedback response; data is non-null, unlike the fields of each section.
 */
@KeepModel
data class FeedbackEntity(
    val data:List<FeedbackListEntity>
)
