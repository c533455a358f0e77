/*
 * Pairs a name with a code and can travel through a Parcel.
 */
package com.drameto.dialog.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EaseLocationEntity(
    val name : String,
    val code : String
) : Parcelable
