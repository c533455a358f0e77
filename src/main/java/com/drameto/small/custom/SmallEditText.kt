/*
 * Sets the typeface from ImageFormatter.defaultTypeface() on Android P and later; on older
 * versions it only turns fake bold off on the paint.
 */
package com.drameto.small.custom

import font.ImageFormatter
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SmallEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typeface = ImageFormatter.defaultTypeface()
        } else {
            paint.isFakeBoldText = false
        }
    }
}
