package com.drameto.small.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CustomSquareViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With a 400 px width spec, children and the group are measured against 400 x 400, whatever
     * height was offered.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is used for both sides to keep the group square
        super.onMeasure(widthMeasureSpec,widthMeasureSpec)

    }
}
