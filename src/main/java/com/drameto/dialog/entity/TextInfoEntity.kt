/*
 * Holds the text, colour and size for a TextView and applies all three to one.
 */
package com.drameto.dialog.entity

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorInt
import annotation.ImageCompressCallback

@ImageCompressCallback
data class TextInfoEntity(var text: CharSequence?, @ColorInt var textColor: Int, var textSize: Float) {

    fun setTextParams(view: TextView) {
        view.text = this.text
        view.setTextColor(this.textColor)
        // The size is applied in raw pixels rather than sp, so textSize must already be in px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize)
    }
}
