/*
 * Rebuilds a BottomDialogTextEntity by reading two strings from the Parcel in the order they were
 * written, and makes null-filled arrays for Parcelable arrays.
 */
package app.entity.file

import android.os.Parcel
import android.os.Parcelable
import com.drameto.small.entity.BottomDialogTextEntity

class BottomDialogTextCreator : Parcelable.Creator<BottomDialogTextEntity> {
    override fun createFromParcel(parcel: Parcel): BottomDialogTextEntity {
        return BottomDialogTextEntity(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<out BottomDialogTextEntity?> {
        return arrayOfNulls<BottomDialogTextEntity?>(size)

    }
}
