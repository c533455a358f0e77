/*
 * Provides a title bar that inflates custom_title into itself, reads the title text, two optional
 * button drawables and a centering flag from XML, and wires back, action and menu clicks. The
 * drawables are kept in fields and pushed to the buttons by the refresh methods, which also hide a
 * button whose drawable is null; each setter updates its field and then calls the matching
 * refresh. Action and menu taps go to an optional listener that is set later, and back calls
 * onBackPressed on the hosting Activity.
 */
package com.drameto.small.custom

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.drameto.small.R
import com.drameto.tools.BaseTools
import v.c_2

class CustomTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val titleView: AppCompatTextView
    private val menuButton: AppCompatImageView
    private val actionButton: AppCompatImageView
    private var titleText = ""
    private var menuDrawable: Drawable? = null
    private var actionDrawable: Drawable? = null
    private var centered = false

    /**
     * Receives onActionClick and onMenuClick; while it is null, those taps do nothing.
     */
    private var titleActionListener: ImageCompressViewModel? = null

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams = params
        setBackgroundResource(R.color.colorTitleBackground)

        LayoutInflater.from(context).inflate(R.layout.custom_title, this, true)
        titleView = findViewById(R.id.tv_title_text)
        menuButton = findViewById(R.id.btn_title_menu)
        actionButton = findViewById(R.id.btn_title_action)
        val backButton: AppCompatImageView = findViewById(R.id.btn_title_back)
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView)

        // The fields must be filled from the attributes before applyTitle and the refresh calls
        // below, which read them.
        titleText = typedArray.getString(R.styleable.CustomTitleView_titleText) ?: ""
        menuDrawable = typedArray.getDrawable(R.styleable.CustomTitleView_titleMenuDrawable)
        actionDrawable = typedArray.getDrawable(R.styleable.CustomTitleView_titleActionDrawable)
        // centered is still false here, so false is the result when titleCenter is absent.
        centered = typedArray.getBoolean(R.styleable.CustomTitleView_titleCenter, centered)

        typedArray.recycle()

        applyTitle(this, titleText)
        refreshActionButton()
        refreshMenuButton()

        backButton.setOnClickListener {
            (context as? Activity)?.onBackPressed()
        }

        BaseTools.setOnClickStableListener(actionButton) {
            titleActionListener?.onActionClick(actionButton)
        }

        BaseTools.setOnClickStableListener(menuButton) {
            titleActionListener?.onMenuClick(menuButton)
        }
    }

    fun refreshActionButton() {
        actionButton.setImageDrawable(actionDrawable)
        // GONE rather than INVISIBLE, so a button without a drawable takes no space in the bar.
        actionButton.visibility = if (actionDrawable == null) GONE else VISIBLE
    }

    fun refreshMenuButton() {
        menuButton.setImageDrawable(menuDrawable)
        menuButton.visibility = if (menuDrawable == null) GONE else VISIBLE
    }

    private fun applyTitle(view: CustomTitleView, text: String?) {
        val centered: Boolean = view.centered
        val title = if (text.isNullOrEmpty()) "" else text
        view.titleText = title
        view.titleView.text = title
        // Gravity is changed only when the flag is true; otherwise the layout's own gravity stays.
        if (centered) view.titleView.gravity = Gravity.CENTER
    }

    fun setActionResources(resId: Int) {
        // Stores the result of c_2.b for resId, then refreshes so the button's image and
        // visibility follow it.
        actionDrawable = c_2.b(context, resId)
        refreshActionButton()
    }

    fun setActionResources(drawable: Drawable?) {
        actionDrawable = drawable
        refreshActionButton()
    }

    fun setMenuResources(resId: Int) {
        menuDrawable = c_2.b(context, resId)
        refreshMenuButton()
    }

    fun setMenuResources(drawable: Drawable?) {
        menuDrawable = drawable
        refreshMenuButton()
    }

    fun setOnTitleActionClickListener(onTitleActionClickListener: ImageCompressViewModel) {
        titleActionListener = onTitleActionClickListener
    }

}
