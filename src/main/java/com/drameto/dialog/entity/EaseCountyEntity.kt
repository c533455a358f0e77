/*
 * Holds a county's code and name, the level below a city.
 */
package com.drameto.dialog.entity

data class EaseCountyEntity(
    val code : String,
    val name : String
)
