/*
 * Menu entry with id, title and a mutable selected flag.
 */
package com.drameto.dialog.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuItemEntity(
    val id : Int,
    val title : String,
    var select : Boolean = false
) : Parcelable
