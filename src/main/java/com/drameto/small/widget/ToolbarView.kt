/*
 * Builds a horizontal toolbar from an inflated layout with a back button, a title and three action
 * buttons, taking the title text from the ToolbarView styleable attributes. The action buttons
 * start invisible, and setAction3Drawable is the shown way to make one visible. Each state setter
 * acts only on a button that is already visible, enabling it to match and fading it in or out over
 * 400 ms. setBackState also hides the back button and widens the title's left padding when it is
 * disabled.
 */
package com.drameto.small.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.drameto.basis.R.color
import com.drameto.basis.R.dimen
import com.drameto.small.R.styleable
import com.drameto.tools.ColorTools
import layouts.ToolbarViewBinding

class ToolbarView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {
    /**
     * Inflation waits for the first read of binding, which the init block triggers, so the layout
     * is attached during construction.
     */
    private val bindingLazy: Lazy<ToolbarViewBinding> = lazy {
        ToolbarViewBinding.inflate(LayoutInflater.from(context), this)
    }

    private val binding get() = bindingLazy.value

    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
        setBackgroundColor(ColorTools.getColor(color.color_background_bar))

        val title = context.obtainStyledAttributes(
            attrs, styleable.ToolbarView, 0, 0
        )
        // A missing attribute gives null, which becomes an empty title.
        val titleText = title.getString(styleable.ToolbarView_toolBarTitleText).orEmpty()
        binding.tvTitle.text = titleText
        // The typed array is recycled once its value is read, as TypedArray requires.
        title.recycle()

        binding.btnAction1.visibility = INVISIBLE
        binding.btnAction2.visibility = INVISIBLE
        binding.btnAction3.visibility = INVISIBLE
    }

    fun setAction1State(state: Boolean) = with(binding) {
        // A button that is not currently visible is left untouched, so enabling a button that was
        // never shown has no effect.
        if (btnAction1.visibility != VISIBLE) {
            btnAction1.visibility
            return@with
        }
        btnAction1.isEnabled = state
        // A disabled button fades to alpha 0 but stays VISIBLE, so a later call with true still
        // passes the check and fades it back in.
        btnAction1.animate().alpha(if (state) 1f else 0f)
            .setDuration(400).start()
    }

    fun setAction2State(state: Boolean) = with(binding) {
        if (btnAction2.visibility != VISIBLE) {
            btnAction2.visibility
            return@with
        }
        btnAction2.isEnabled = state
        btnAction2.animate()
            .alpha(if (state) 1f else 0f)
            .setDuration(400)
            .start()
    }

    fun setAction3State(state: Boolean) = with(binding) {
        if (btnAction3.visibility != VISIBLE) {
            btnAction3.visibility
            return@with
        }
        btnAction3.isEnabled = state
        btnAction3.animate()
            .alpha(if (state) 1f else 0f)
            .setDuration(400)
            .start()
    }

    fun setToolbarTitle(title: String) = with(binding) {
        tvTitle.text = title
    }

    fun setAction3Drawable(@DrawableRes icon: Int) = with(binding) {
        // The value -1 hides the button, and any other value is used as a drawable id and shown.
        when (icon) {
            -1 -> {
                btnAction3.visibility = View.INVISIBLE
            }
            else -> {
                btnAction3.visibility = View.VISIBLE
                btnAction3.setImageResource(icon)
            }
        }
    }

    fun setBackState(state: Boolean) = with(binding) {
        // Once false has hidden it, the back button is GONE, so every later call returns here and
        // this method cannot bring it back.
        if (btnTitleBack.visibility != VISIBLE) {
            btnTitleBack.visibility
            return@with
        }
        btnTitleBack.isEnabled = state
        btnTitleBack.visibility = if (state) View.VISIBLE else View.GONE
        if (!state) {
            // Without the back button the title gets the dp_16 left inset, and with it the
            // narrower dp_8.
            tvTitle.setPadding(resources.getDimensionPixelSize(dimen.dp_16), 0, 0, 0)
        } else {
            tvTitle.setPadding(resources.getDimensionPixelSize(dimen.dp_8), 0, 0, 0)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
