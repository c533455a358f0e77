/*
 * Recreates CustomSelectView.CustomSavedState through its Parcel constructor and makes null-filled
 * arrays of it; CustomSavedState exposes an instance of this class as its CREATOR.
 */
package com.drameto.small.custom

import android.os.Parcel
import android.os.Parcelable

class CustomSelectSavedStateCreator:Parcelable.Creator<CustomSelectView.CustomSavedState> {
    override fun createFromParcel(source: Parcel): CustomSelectView.CustomSavedState =
            CustomSelectView.CustomSavedState(source)

    override fun newArray(size: Int): Array<out CustomSelectView.CustomSavedState?> = Array(size, { null })
}
