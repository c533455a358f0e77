package com.drameto.small.entity

import androidx.annotation.Keep as KeepModel

/**
 * cls accepts any Class; nothing here limits it to a base type.
 */
@KeepModel
data class ToolEntity(
    val id:Int,
    val title:String,
    val subTitle:String,
    val cls:Class<*>
)
