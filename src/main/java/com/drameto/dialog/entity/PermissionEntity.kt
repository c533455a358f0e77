/*
 * Pairs a permission string with a title and a changeable description.
 */
package com.drameto.dialog.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionEntity(
     val title : String,
     val permission : String,
     var desc : String
) : Parcelable
