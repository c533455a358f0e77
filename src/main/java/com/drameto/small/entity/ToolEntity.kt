/*
 * Describes one tool entry by id, title, subtitle and a Class reference.
 */
package com.drameto.small.entity

import androidx.annotation.Keep

@Keep
data class ToolEntity(
    val id:Int,
    val title:String,
    val subTitle:String,
    val cls:Class<*>
)
