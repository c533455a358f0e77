/*
 * Rebuilds MediaInfo from a parcel through its Parcel constructor, and makes null-filled arrays
 * for parcel array reads.
 */
package app.livedata

import android.os.Parcel
import android.os.Parcelable
import com.drameto.media.entity.MediaInfo

class MediaInfoCreator : Parcelable.Creator<MediaInfo> {
    override fun createFromParcel(parcel: Parcel): MediaInfo = MediaInfo(parcel)

    override fun newArray(size: Int): Array<MediaInfo?> = arrayOfNulls(size)
}
