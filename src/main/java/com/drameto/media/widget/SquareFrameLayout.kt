/*
 * Measures its children as a FrameLayout normally would, then shrinks itself to a square whose
 * side is the smaller dimension. For example, 300×500 becomes 300×300, and the children are not
 * measured again.
 */
package com.drameto.media.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.min

class SquareFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth;
        val height = measuredHeight;
        val size = min(width, height)
        setMeasuredDimension(size, size)
    }
}
