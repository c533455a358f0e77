/*
 * Parcelable creator that hands the Parcel to FeedbackListEntity's constructor to read its fields
 * in write order; newArray returns all-null arrays.
 */
package app.entity.file

import android.os.Parcel
import android.os.Parcelable
import com.drameto.small.entity.FeedbackListEntity

class FeedbackListEntityCreator : Parcelable.Creator<FeedbackListEntity> {
    override fun createFromParcel(parcel: Parcel): FeedbackListEntity {
        return FeedbackListEntity(parcel)
    }

    override fun newArray(size: Int): Array<out FeedbackListEntity?> {
        return arrayOfNulls<FeedbackListEntity?>(size)
    }
}
