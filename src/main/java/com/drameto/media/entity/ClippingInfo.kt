/*
 * A width and height pair with value equality that is written to a parcel as two ints, width
 * first; reading back goes through ClippingInfoCreator.
 */
package com.drameto.media.entity

import android.os.Parcel
import android.os.Parcelable
import app.livedata.ClippingInfoCreator

class ClippingInfo(val width: Int, val height: Int) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ClippingInfo> by ClippingInfoCreator()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClippingInfo) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // For width 3 and height 4, the result is 31 * 3 + 4 = 97.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClippingInfo(width=$width, height=$height)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents() = 0
}
