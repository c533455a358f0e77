/*
 * A Parcelable creator that rebuilds a Collect through its Parcel constructor and makes
 * null-filled arrays of the requested size.
 */
package app.card.dao

import android.os.Parcel
import android.os.Parcelable
import com.drameto.small.entity.db.Collect

class CollectCreator : Parcelable.Creator<Collect?> {
    override fun createFromParcel(parcel: Parcel): Collect? {
        return Collect(parcel)
    }

    override fun newArray(size: Int): Array<Collect?> {
        return arrayOfNulls(size)
    }
}
