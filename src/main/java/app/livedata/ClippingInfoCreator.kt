/*
 * Parcelable creator for ClippingInfo: createFromParcel reads two ints straight from the parcel,
 * and newArray returns a null-filled array of the requested size.
 */
package app.livedata

import android.os.Parcel
import android.os.Parcelable
import com.drameto.media.entity.ClippingInfo

class ClippingInfoCreator : Parcelable.Creator<ClippingInfo> {
    /**
     * Width first, then height, as ClippingInfo.writeToParcel writes them.
     */
    override fun createFromParcel(parcel: Parcel): ClippingInfo = ClippingInfo(parcel.readInt(), parcel.readInt())

    override fun newArray(size: Int): Array<ClippingInfo?> = arrayOfNulls(size)
}
