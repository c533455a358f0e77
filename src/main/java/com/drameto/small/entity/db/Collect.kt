/*
 * Holds a tool's id, name and sub-name plus a separate database id, and flattens them to and from
 * an Android Parcel in one fixed field order.
 */
package com.drameto.small.entity.db

import android.os.Parcel
import android.os.Parcelable
import app.card.dao.CollectCreator

data class Collect(
    var toolId: Int,
    var toolName: String,
    var toolSubName: String
) : Parcelable {
    // Not part of equals, hashCode or toString
    var id: Long = 0

    /**
     * Reads the fields in the same order writeToParcel writes them, and a null string comes back
     * as empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        id = parcel.readLong()
    }

    companion object {
        @JvmField
        val CREATOR = CollectCreator()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(toolId)
        parcel.writeString(toolName)
        parcel.writeString(toolSubName)
        parcel.writeLong(id)
    }
}
