/*
 * Inflates custom_tool_name into this layout and fills its title and subtitle views from the
 * customToolName and customToolSubName attributes, then exposes both texts back as strings.
 */
package com.drameto.small.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.drameto.small.R

class CustomItemRootView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    private val titleView: AppCompatTextView
    private val subTitleView: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_tool_name, this, true)
        titleView = findViewById<AppCompatTextView>(R.id.tv_title)!!
        subTitleView = findViewById<AppCompatTextView>(R.id.tv_sub_title)!!
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomItemRootView
        ).also {
            // Both attributes are read before recycle; a missing attribute yields null, which
            // setText shows as empty text.
            val customTitle = it?.getString(R.styleable.CustomItemRootView_customToolName)
            val customSubTitle = it?.getString(R.styleable.CustomItemRootView_customToolSubName)
            it?.recycle()
            titleView.setText(customTitle)
            subTitleView.setText(customSubTitle)
        }
    }

    /**
     * Reads the view each time, so later changes to the text are returned.
     */
    val title get() = titleView.text.toString()

    fun getSubTitle() = subTitleView.text.toString()

}
