/*
 * Records a file rename as its path plus the old and new names.
 */
package com.drameto.small.entity

import androidx.annotation.Keep

@Keep
data class RenameEntity(
        val filePath:String,
        val oldName:String,
        val newName:String
)
