/*
 * A text view that reads an ease_weight attribute from XML and applies it as a font weight, with
 * -1 as the default that leaves the inflated typeface alone.
 */
package com.drameto.dialog.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.drameto.dialog.R as AppResources


internal class EaseTextView(context: Context, attrs: AttributeSet?):
    AppCompatTextView(context, attrs) {

    private var mTextWeight: Int = -1

    init {
        val ta = context.obtainStyledAttributes(
            attrs, AppResources.styleable.EaseTextView)
        val label = ta.getInt(
            AppResources.styleable.EaseTextView_ease_weight, -1)
        ta.recycle()
        setTextWeight(label)
    }

    fun setTextWeight(mTextWeight: Int) {
        // A value of -1 returns early, so the stored weight keeps its previous value.
        if (mTextWeight == -1) return
        this.mTextWeight = mTextWeight
        // From API 28 the weight goes into Typeface.create on the default family; earlier versions
        // can only fake bold, on at 500 or more, so 600 is bold and 400 plain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTypeface(Typeface.create(Typeface.DEFAULT, mTextWeight, false))
        } else {
            this.paint.isFakeBoldText = this.mTextWeight >= 500
        }
    }
}
