/*
 * Applies a numeric text weight, read from the small_weight attribute or passed to setTextWeight.
 * It uses ImageFormatter weighted typefaces on Android P and later, and fake bold on older
 * versions.
 */
package com.drameto.small.custom

import font.ImageFormatter
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.drameto.small.R

class SmallTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var weight = -1

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SmallTextView).let {
            weight = it.getInt(R.styleable.SmallTextView_small_weight, weight)
            it.recycle()
        }
        setTextWeight(weight)
    }

    fun setTextWeight(weight: Int) {
        // -1 means no weight and is the attribute default, so a view without small_weight keeps
        // its typeface, and a call with -1 changes nothing.
        if (weight == -1) {
            return
        }
        this.weight = weight
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTypeface(ImageFormatter.typefaceForWeight(weight))
        } else {
            // Without weighted typefaces only bold can be emulated
            paint.isFakeBoldText = (this.weight >= 500)
        }
    }

}
