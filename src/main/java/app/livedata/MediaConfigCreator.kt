/*
 * Rebuilds a MediaConfig from a parcel and builds image-picker configs. createFromParcel must read
 * the fields in exactly the order they were written, because a parcel carries no field names; one
 * extra or missing read shifts every later value.
 */
package app.livedata

import android.os.Parcel
import android.os.Parcelable
import com.drameto.media.entity.ClippingInfo
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaInfo
import com.drameto.media.entity.MediaType

/**
 * createFromParcel maps any type int other than 2, not only 1, to IMAGE.
 */
class MediaConfigCreator : Parcelable.Creator<MediaConfig> {
    /**
     * Reads in MediaConfig.writeToParcel's order: type (1 image, 2 video), maxCode, desc, mimeType,
     * clipping, defaultMedia.
     */
    override fun createFromParcel(parcel: Parcel): MediaConfig = MediaConfig(
        if (parcel.readInt() == 2) MediaType.VIDEO else MediaType.IMAGE,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ClippingInfo::class.java.classLoader),
        parcel.createTypedArrayList(MediaInfo.CREATOR)
    )

    /**
     * Returns an array of size nulls.
     */
    override fun newArray(size: Int): Array<MediaConfig?> = arrayOfNulls(size)

    /**
     * When every default is used, createImageConfig gives a config for a single image with an
     * empty notice, no clipping and no preselected media.
     */
    companion object {
        /**
         * 图片选择配置：maxCount ≤ 0 不限数量，notice 显示在提示栏，clipping 不为空时选中一张后进入剪切，
         * defaultMedia 为预选的文件。No mime filter: every image is listed.
         */
        @JvmStatic
        @JvmOverloads
        fun createImageConfig(
            creator: MediaConfig.CREATOR,
            maxCount: Int = 1,
            notice: String = "",
            clipping: ClippingInfo? = null,
            defaultMedia: ArrayList<MediaInfo>? = null
        ): MediaConfig = MediaConfig(MediaType.IMAGE, maxCount, notice, null, clipping, defaultMedia)
    }
}
