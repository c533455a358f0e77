/*
 * Represents one feedback option as a nullable key and value, parcelled as two strings; the Parcel
 * constructor reads them in the same order that writeToParcel writes them.
 */
package com.drameto.small.entity

import android.os.Parcel
import android.os.Parcelable
import app.entity.file.FeedbackItemListEntityCreator
import androidx.annotation.Keep

@Keep
data class FeedbackItemListEntity(
    val issue_key:String?,
    val issue_value:String?
):Parcelable{
    constructor(source: Parcel):this(
        source.readString(),
        source.readString()
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issue_key)
        parcel.writeString(issue_value)
    }
    override fun describeContents(): Int =0
    companion object{
        @JvmField
        val CREATOR=FeedbackItemListEntityCreator()
    }
}
