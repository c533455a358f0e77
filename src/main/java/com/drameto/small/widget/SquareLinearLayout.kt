/*
 * A LinearLayoutCompat that, after normal measuring, sets its own size to a square of its smaller
 * measured side, for example 400×250 becomes 250×250.
 */
package com.drameto.small.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.math.min

class SquareLinearLayout : LinearLayoutCompat
{
    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs)
    {
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val min = min(measuredWidth.toDouble(), measuredHeight.toDouble()).toInt()
        setMeasuredDimension(min, min)
    }
}
