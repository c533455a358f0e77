/*
 * Holds a target width and height with optional media and reduces them by their greatest common
 * divisor to an aspect ratio. Parcel writes go in w, h, mediaInfo order, which matches the order
 * the parcel constructor reads.
 */
package com.drameto.media.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.livedata.ClippingConfigCreator
import java.math.BigInteger

@Keep
data class ClippingConfig(val w: Int, val h: Int, val mediaInfo: MediaInfo?) : Parcelable {
    val scaleX: Int
    val scaleY: Int

    init {
        val a = BigInteger.valueOf(w.toLong())
        val b = BigInteger.valueOf(h.toLong())
        // For 1920 by 1080 the divisor is 120, giving 16:9; if both are 0 the divisor is 0 and the
        // division throws.
        val gcd = a.gcd(b).toInt()

        scaleX = w / gcd
        scaleY = h / gcd
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(MediaInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(w)
        parcel.writeInt(h)
        parcel.writeParcelable(mediaInfo, 1)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ClippingConfig> by ClippingConfigCreator()
}
