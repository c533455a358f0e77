/*
 * Parcelable creator that passes the whole Parcel to FeedbackItemListEntity's own constructor,
 * which must read the fields back in write order; newArray returns all-null arrays.
 */
package app.entity.file

import android.os.Parcel
import android.os.Parcelable
import com.drameto.small.entity.FeedbackItemListEntity

class FeedbackItemListEntityCreator : Parcelable.Creator<FeedbackItemListEntity> {
    override fun createFromParcel(parcel: Parcel): FeedbackItemListEntity {
        return FeedbackItemListEntity(parcel)
    }

    override fun newArray(size: Int): Array<out FeedbackItemListEntity?> {
        return arrayOfNulls<FeedbackItemListEntity?>(size)
    }
}
