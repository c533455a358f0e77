package com.drameto.small.entity

import androidx.annotation.Keep as KeepModel

/**
 * Not Parcelable, and all three fields are non-null.
 */
@KeepModel
data class RenameEntity(
        val filePath:String,
        val oldName:String,
        val newName:String
)
