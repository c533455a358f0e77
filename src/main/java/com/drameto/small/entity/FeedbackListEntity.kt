/*
 * Represents a titled feedback group with a nullable list of FeedbackItemListEntity items. The
 * list is written with writeTypedList and read back with createTypedArrayList using the item
 * CREATOR, which also turns a null list back into null.
 */
package com.drameto.small.entity

import android.os.Parcel
import android.os.Parcelable
import app.entity.file.FeedbackListEntityCreator
import androidx.annotation.Keep

@Keep
data class FeedbackListEntity(
    val title:String?,
    val issue:List<FeedbackItemListEntity>?
):Parcelable{
    constructor(source: Parcel):this(
        source.readString(),
        source.createTypedArrayList(FeedbackItemListEntity.CREATOR)
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(issue)
    }
    override fun describeContents(): Int =0

    companion object{
        @JvmField
        val CREATOR=FeedbackListEntityCreator()
    }
}
