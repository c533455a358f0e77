/*
 * Lets the normal image measurement run, then forces a square by copying one measured side to
 * both, chosen by the size_type attribute.
 */
package com.drameto.small.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.drameto.small.R
import kotlin.math.min

class CustomSquareImageView(context: Context, attr: AttributeSet?) : AppCompatImageView(context, attr) {

    companion object {
        const val SIZE_TYPE_MIN = 0
        const val SIZE_TYPE_WIDTH = 1
        const val SIZE_TYPE_HEIGHT = 2
    }

    private var sizeType = SIZE_TYPE_MIN

    init {
        context.obtainStyledAttributes(attr,R.styleable.CustomSquareImageView).let {
            // Falls back to SIZE_TYPE_MIN when the attribute is absent.
            sizeType = it.getInt(R.styleable.CustomSquareImageView_size_type, SIZE_TYPE_MIN)
            it.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: a measured size of 300x200 becomes 300x300 for SIZE_TYPE_WIDTH, 200x200 for
        // SIZE_TYPE_HEIGHT and 200x200 for SIZE_TYPE_MIN; any other size_type value also takes the
        // min branch.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        if (sizeType == SIZE_TYPE_WIDTH) {
            setMeasuredDimension(width, width)
        } else if (sizeType == SIZE_TYPE_HEIGHT) {
            setMeasuredDimension(height, height)
        } else {
            val minSize = min(width.toDouble(), height.toDouble()).toInt()
            setMeasuredDimension(minSize, minSize)
        }

    }

}
