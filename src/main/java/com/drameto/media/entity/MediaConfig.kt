/*
 * Describes a media pick: its type, a count, a notice text, a MIME filter, optional clipping and
 * preselected items. Its companion builds image configs through MediaConfigCreator and also serves
 * as the parcel creator. Parceling writes the fields in declaration order, with the type turned
 * into a number. equals and hashCode cover every field, including the mutable defaultMedia.
 */
package com.drameto.media.entity

import android.os.Parcel
import android.os.Parcelable
import app.livedata.MediaConfigCreator

class MediaConfig(
    val type: MediaType,
    val maxCode: Int,
    val desc: String?,
    val mimeType: String?,
    val clipping: ClippingInfo?,
    defaultMedia: ArrayList<MediaInfo>?
) : Parcelable {
    /**
     * Because this is a var that takes part in hashCode, changing it after the config goes into a
     * hashed collection breaks lookups there.
     */
    var defaultMedia: List<MediaInfo>? = defaultMedia

    companion object CREATOR : Parcelable.Creator<MediaConfig> by MediaConfigCreator() {
        /**
         * 图片选择配置，见 MediaConfigCreator.createImageConfig。
         */
        fun createImageConfig(
            maxCount: Int = 1,
            notice: String = "",
            clipping: ClippingInfo? = null,
            defaultMedia: ArrayList<MediaInfo>? = null
        ) = MediaConfigCreator.createImageConfig(this, maxCount, notice, clipping, defaultMedia)

        /**
         * This sets only the count and notice, so clipping and preselected media stay null.
         */
        fun create(maxCount: Int, notice: String) = createImageConfig(maxCount, notice)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The media type is written as 1 for images and 2 for videos
        parcel.writeInt(
            when (type) {
                MediaType.IMAGE -> 1
                MediaType.VIDEO -> 2
            }
        )
        // Any reader must take the fields in this same order: type code, count, desc, mimeType,
        // clipping, then the list.
        parcel.writeInt(maxCode)
        parcel.writeString(desc)
        parcel.writeString(mimeType)
        parcel.writeParcelable(clipping, 1)
        parcel.writeTypedList(defaultMedia)
    }

    override fun describeContents(): Int = 0

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + maxCode.hashCode()
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (clipping?.hashCode() ?: 0)
        result = 31 * result + (defaultMedia?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaConfig) return false

        if (type != other.type) return false
        if (maxCode != other.maxCode) return false
        if (desc != other.desc) return false
        if (mimeType != other.mimeType) return false
        if (clipping != other.clipping) return false
        if (defaultMedia != other.defaultMedia) return false

        return true
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("MediaConfig(")
        builder.append("type=$type, ")
        builder.append("maxCode=$maxCode, ")
        builder.append("desc=$desc, ")
        builder.append("mimeType=$mimeType, ")
        builder.append("clipping=$clipping, ")
        builder.append("defaultMedia=$defaultMedia")
        builder.append(")")

        return builder.toString()
    }
}
