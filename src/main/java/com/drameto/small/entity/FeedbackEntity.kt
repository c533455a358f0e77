package com.drameto.small.entity

import annotations.KeepModel

/**
 * Root of the feedback response; data is non-null, unlike the fields of each section.
 */
@KeepModel
data class FeedbackEntity(
    val data:List<FeedbackListEntity>
)
