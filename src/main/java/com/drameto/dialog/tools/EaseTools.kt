/*
 * Supplies default resources for the dialog library from the context held in EaseDialogHelp:
 * colors, strings, pixel sizes, text styles, the animation style and gravity for the current
 * theme, a main-thread handler and a height cap for dialog content. Each text-style getter builds
 * a new TextInfoEntity on every read, and setTextInfo applies such an entity to an
 * AppCompatTextView.
 */
package com.drameto.dialog.tools

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.drameto.dialog.AppResources
import com.drameto.dialog.EaseDialogHelp
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.entity.ThemeType
import v.d_2

internal object EaseTools {

    fun getColor(colorRes: Int): Int = d_2.a(EaseDialogHelp.context, colorRes)

    fun getString(stringRes: Int): String = EaseDialogHelp.context.getString(stringRes)

    /**
     * getDimension returns the dimen already converted to pixels as a Float, which is why
     * setTextInfo later applies it with COMPLEX_UNIT_PX.
     */
    fun getSize(dimenRes: Int): Float = EaseDialogHelp.context.resources.getDimension(dimenRes)

    /**
     * The pixel value is truncated by toInt, not rounded; for example 1.5 dp at density 2.75 gives
     * 4.125 and returns 4.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    val mainTextInfo: TextInfoEntity
        get() {
            // Text is blank here; color and size come from resources at each read.
            return TextInfoEntity(
                "",
                getColor(AppResources.color.EaseColorMainText),
                getSize(AppResources.dimen.sp_14)
            )
        }

    val titleTextInfo: TextInfoEntity
        get() {
            return TextInfoEntity(
                "",
                getColor(AppResources.color.EaseColorTitleText),
                getSize(AppResources.dimen.sp_18)
            )
        }

    val positiveTextInfo: TextInfoEntity
        get() {
            return TextInfoEntity(
                getString(AppResources.string.ease_default_positive),
                getColor(AppResources.color.EaseColorPositiveTextColor),
                getSize(AppResources.dimen.sp_14)
            )
        }

    val negativeTextInfo: TextInfoEntity
        get() {
            return TextInfoEntity(
                getString(AppResources.string.ease_default_negative),
                getColor(AppResources.color.EaseColorNegativeTextColor),
                getSize(AppResources.dimen.sp_14)
            )
        }

    val animations: Int
        get() {
            // The when has no else branch, so every ThemeType must be listed; a new theme needs a
            // branch here and in gravity.
            return when (EaseDialogHelp.theme) {
                ThemeType.MATERIAL -> AppResources.style.CenterAnimation
            }
        }

    fun AppCompatTextView.setTextInfo(info: TextInfoEntity) {
        // Null or empty text sets INVISIBLE, which keeps the view's layout space, and leaves its
        // color and size untouched.
        if ((info.text ?: "").isEmpty()) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
            text = info.text
            setTextColor(info.textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, info.textSize)
        }
    }

    val gravity: Int
        get() {
            return when (EaseDialogHelp.theme) {
                ThemeType.MATERIAL -> Gravity.CENTER
            }
        }

    /**
     * Created once with the main looper, so anything posted through handler runs on the UI thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    val handler: Handler
        get() = mHandler

    /**
     * 判断横竖屏
     */
    val isLandscape: Boolean
        get() {
            return EaseDialogHelp.context.resources.configuration.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
        }

    /**
     * 设置view的最大高度
     */
    fun setDialogMaxSize(view: View?) {
        if (view == null) return
        // Measuring with UNSPECIFIED specs gives the view's natural height with no parent limit.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The cap uses the system display metrics; for example heightPixels 2400 in portrait gives
        // 1440, and 1080 in landscape gives 864.
        val maxHeight: Float = if (isLandscape)
            Resources.getSystem().displayMetrics.heightPixels * 0.8f
        else
            Resources.getSystem().displayMetrics.heightPixels * 0.6f
        //超出最大高度时限制为最大高度
        if (view.measuredHeight > maxHeight) {
            // The view must already have layout params, such as from being attached to a parent.
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            layoutParams.height = maxHeight.toInt()
            // Reassigning the params makes the view take the new height on its next layout.
            view.layoutParams = layoutParams
        }
    }
}
