/*
 * Carries a nullable dialog title and message across a Parcel; writeToParcel writes title then
 * msg, so CREATOR must read them back in that order.
 */
package com.drameto.small.entity

import android.os.Parcel
import android.os.Parcelable
import app.entity.file.BottomDialogTextCreator

data class BottomDialogTextEntity(val title:String?, val msg:String?):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int =0
    companion object {
        @JvmField
        val CREATOR = BottomDialogTextCreator()
    }
}
