/*
 * Builds a vertical card that sets its own full-width layout params and dialog background,
 * inflates item_custom_main_root as its children, then copies the title, subtitle and icon from
 * the CustomRootView XML attributes into those children.
 */
package com.drameto.small.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.drameto.small.R

class CustomRootView : LinearLayoutCompat {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // These params are replaced if a parent later assigns its own when the view is added.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = LinearLayoutCompat.VERTICAL
        setBackgroundResource(R.drawable.bg_dialog)
        LayoutInflater.from(context).inflate(R.layout.item_custom_main_root, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRootView)
        val title: String? = typedArray.getString(R.styleable.CustomRootView_customTitle)
        val subTitle: String? = typedArray.getString(R.styleable.CustomRootView_customSubTitle)
        val icon: Drawable? = typedArray.getDrawable(R.styleable.CustomRootView_customIcon)
        // Recycled only after all three reads; a missing attribute yields null, which clears the
        // matching child.
        typedArray.recycle()
        this.findViewById<AppCompatTextView>(R.id.tv_custom_root_title).text = title
        this.findViewById<AppCompatTextView>(R.id.tv_custom_root_subtitle).text = subTitle
        this.findViewById<AppCompatImageView>(R.id.iv_custom_root_icon).setImageDrawable(icon)
    }
}
