/*
 * Holds one city's code and name with its list of counties.
 */
package com.drameto.dialog.entity

data class EaseCityEntity(
    val code : String,
    val name : String,
    val county : List<EaseCountyEntity>
)
