/*
 * Inflates custom_me_item into this layout and fills its icon and title once in the constructor
 * from the CustomMeItemView XML attributes, so later changes must go to the child views directly.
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

class CustomMeItemView : LinearLayoutCompat {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_me_item, this, true)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMeItemView)
        val icon: Drawable? = typeArray.getDrawable(R.styleable.CustomMeItemView_customItemIcon)
        val title: String? = typeArray.getString(R.styleable.CustomMeItemView_customItemTitle)
        // Both values are read before the TypedArray is recycled; an absent attribute gives null,
        // which clears that child.
        typeArray.recycle()

        this.findViewById<AppCompatImageView>(R.id.custom_iv_item_icon).setImageDrawable(icon)
        this.findViewById<AppCompatTextView>(R.id.custom_iv_item_title).text = title
    }
}
