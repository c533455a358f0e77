/*
 * Holds a province's code, name and cities, the top level.
 */
package com.drameto.dialog.entity

data class EaseProvinceEntity(
    val code : String,
    val name : String,
    val city : List<EaseCityEntity>
)
