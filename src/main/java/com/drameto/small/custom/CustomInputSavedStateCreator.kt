/*
 * Builds CustomInputView.CustomSavedState objects by passing the parcel to that class's Parcel
 * constructor, and allocates arrays of them filled with null.
 */
package com.drameto.small.custom

import android.os.Parcel
import android.os.Parcelable

class CustomInputSavedStateCreator : Parcelable.Creator<CustomInputView.CustomSavedState> {
    override fun createFromParcel(parcel: Parcel): CustomInputView.CustomSavedState =
        CustomInputView.CustomSavedState(parcel)

    override fun newArray(size: Int): Array<out CustomInputView.CustomSavedState?> =
        Array(size) { null }
}
