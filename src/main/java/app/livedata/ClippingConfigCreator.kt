/*
 * Rebuilds a ClippingConfig from a parcel through its Parcel constructor, and makes null-filled
 * arrays for parcel array reads.
 */
package app.livedata

import android.os.Parcel
import android.os.Parcelable
import com.drameto.media.entity.ClippingConfig

class ClippingConfigCreator : Parcelable.Creator<ClippingConfig> {
    override fun createFromParcel(parcel: Parcel): ClippingConfig = ClippingConfig(parcel)

    override fun newArray(size: Int): Array<ClippingConfig?> = arrayOfNulls(size)
}
