/*
 * A selected media item that can be parceled, written as id, name, uri and size in that order.
 */
package com.drameto.media.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.livedata.MediaInfoCreator

/**
 * uri is a var on a data class, so reassigning it changes equals and hashCode.
 */
@Keep
data class MediaInfo(
    val id: Long,
    val name: String,
    var uri: Uri,
    val size: Long
) : Parcelable {

    /**
     * A null name is read back as an empty string, and a missing uri is read back as Uri.EMPTY.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString().orEmpty(),
        parcel.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(name)
            writeParcelable(uri, flags)
            writeLong(size)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MediaInfo> by MediaInfoCreator()
}
