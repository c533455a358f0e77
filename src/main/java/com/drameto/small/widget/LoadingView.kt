/*
 * Inflates loading_layout as a separate root, adds it as this view's only child, and optionally
 * sets its tv_loading_message text from the loading_text attribute. The layout root must be a
 * LinearLayoutCompat, and tv_loading_message must be a SmallTextView found under that root.
 */
package com.drameto.small.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import android.view.View
import androidx.viewbinding.ViewBindings
class LoadingView : LinearLayoutCompat
{
    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs)
    {
        // Inflating with attachToRoot false returns the layout's root view itself, which is then
        // added explicitly; the child lookup below starts from that root.
        val view = LayoutInflater.from(context).inflate(R.layout.loading_layout, this, false)
        addView(view)
        // A missing or mistyped tv_loading_message throws a NullPointerException naming the
        // resource id.
        val textView = ViewBindings.findChildViewById<View>(view, R.id.tv_loading_message) as SmallTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_loading_message)))
        // the layout root must be a LinearLayoutCompat
        view as LinearLayoutCompat
        // With null attrs or no loading_text, getString returns null and the layout's own text
        // stays.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        val text = typedArray.getString(R.styleable.LoadingView_loading_text)
        if(text != null) textView.text = text
        typedArray.recycle()
    }
}
