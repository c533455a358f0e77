package com.drameto.dialog.tools

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.drameto.dialog.EaseDialogHelp

/**
 * 弹窗工具类: the Application context of the dialogs, window size and resource look-ups.
 * EaseDialogInitializer runs initializer(Context) at app start.
 */
@SuppressLint("StaticFieldLeak")
object Tools {

    private var mContext: Context? = null

    /**
     * 初始化, also initializes EaseDialogHelp (the other dialog entry) with the same context.
     */
    fun initializer(context: Context) {
        mContext = context.applicationContext
        EaseDialogHelp.initialize(context)
    }

    /**
     * Throws NullPointerException until initializer has run.
     */
    val context: Context
        get() = mContext ?: throw NullPointerException("Not Init EaseDialog")

    /**
     * 判断横竖屏
     */
    val isLandscape: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * 窗口宽度 (px)
     */
    val windowWidth: Int
        @JvmName("windowWidth") get() = context.resources.displayMetrics.widthPixels

    fun getWindowWidth(): Int = windowWidth

    /**
     * 窗口高度 (px)
     */
    fun getWindowHeight(): Int = context.resources.displayMetrics.heightPixels

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * 弹窗内容的最大高度: 80% of the window height in landscape, 60% in portrait, less the
     * button row and, when the dialog has one, the title row (48dp each).
     */
    fun getContentMaxHeight(hasTitle: Boolean): Int {
        val bar = (48 * context.resources.displayMetrics.density).toInt()
        val max = getWindowHeight() * (if (isLandscape) 0.8f else 0.6f)
        return max.toInt() - bar - (if (hasTitle) bar else 0)
    }

    /**
     * 设置内容的最大高度: the child [id] of [root] is kept at most getContentMaxHeight(hasTitle)
     * tall, also after its content changes.
     */
    fun setContentMaxHeight(root: View?, @IdRes id: Int, hasTitle: Boolean) {
        val content = root?.findViewById<View>(id) ?: return
        val max = getContentMaxHeight(hasTitle)
        content.addOnLayoutChangeListener { view, _, top, _, bottom, _, _, _, _ ->
            if (bottom - top > max) view.post {
                view.layoutParams = view.layoutParams.apply { height = max }
            }
        }
    }
}
