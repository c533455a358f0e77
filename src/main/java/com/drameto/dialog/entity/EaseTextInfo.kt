/*
 * Carries an optional text and a color resource id that defaults to the theme's primary color. It
 * writes both to a Parcel by hand, a string first and then an int.
 */
package com.drameto.dialog.entity

import android.os.Parcel
import android.os.Parcelable
import com.drameto.basis.R

data class EaseTextInfo(val text : CharSequence? , val textColor : Int = R.color.md_theme_primary) : Parcelable{

    companion object CREATOR : Parcelable.Creator<EaseTextInfo> {
        override fun createFromParcel(parcel: Parcel): EaseTextInfo {
            return EaseTextInfo(parcel)
        }

        override fun newArray(size: Int): Array<EaseTextInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes, string then int, so any CharSequence comes
     * back as a plain String.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null text stays null instead of turning into the string "null"
        parcel.writeString(text?.toString())
        parcel.writeInt(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }
}
