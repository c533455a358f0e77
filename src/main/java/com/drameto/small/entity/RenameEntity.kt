package com.drameto.small.entity

import annotations.KeepModel

/**
 * Not Parcelable, and all three fields are non-null.
 */
@KeepModel
data class RenameEntity(
        val filePath:String,
        val oldName:String,
        val newName:String
)
