/*
 * A vertical, centered LinearLayoutCompat that inflates empty_layout into itself and shows a
 * message in tv_empty_message. The message comes from the optional empty_text attribute, and the
 * layout's own text is kept when that attribute is absent. It then measures itself as a square of
 * its smaller measured side.
 */
package com.drameto.small.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import android.view.View
import androidx.viewbinding.ViewBindings
import kotlin.math.min

class EmptyView : LinearLayoutCompat
{
    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs)
    {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // With this as root and no attach flag, the layout's children are added directly to this
        // view, which is why the lookup below searches this.
        LayoutInflater.from(context).inflate(R.layout.empty_layout, this)
        // If the layout lacks tv_empty_message, or it is not a SmallTextView, the constructor
        // throws a NullPointerException naming the resource id.
        val textView = ViewBindings.findChildViewById<View>(this, R.id.tv_empty_message) as SmallTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tv_empty_message)))
        // With null attrs or no empty_text set, getString returns null and the text from the
        // layout stays.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView)
        val text = typedArray.getString(R.styleable.EmptyView_empty_text)
        if(text != null) textView.text = text
        typedArray.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children were already measured by super against the original specs; only this view's own
        // size shrinks, e.g. 300×500 becomes 300×300.
        val min = min(measuredWidth.toDouble(), measuredHeight.toDouble()).toInt()
        setMeasuredDimension(min, min)
    }
}
