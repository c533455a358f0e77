/*
 * Collects the settings for a text-input dialog through chainable setters, each returning this
 * builder, and then shows an InputDialog that gets the builder and an optional callback. Each text
 * block starts from an EaseTools default. The cancel flags default to true, and the input defaults
 * to plain text capped at 20 characters. The dialog reads the values back through the internal
 * getters.
 */
package com.drameto.dialog.modal.input

import android.text.InputType
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.drameto.dialog.callback.IInputCallback
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

@Suppress("MemberVisibilityCanBePrivate")
class InputBuilder(private val fm: FragmentManager) {
    /**
     * The text setters below change the text of the entity held here in place, while the matching
     * TextInfo setters replace the whole entity. Calling setTitleText before setTitleTextInfo
     * therefore loses that text, and the same holds for the main and positive pairs.
     */
    private var mTitleInfo = EaseTools.titleTextInfo
    internal val titleTextInfo: TextInfoEntity get() = mTitleInfo
    private var mMainInfo = EaseTools.mainTextInfo
    internal val mainTextInfo: TextInfoEntity get() = mMainInfo

    private var mNegativeInfo = EaseTools.negativeTextInfo
    internal val negativeTextInfo: TextInfoEntity get() = mNegativeInfo

    private var mPositiveInfo = EaseTools.positiveTextInfo
    internal val positiveTextInfo: TextInfoEntity get() = mPositiveInfo

    private var mCancel: Boolean = true
    internal val isCancel: Boolean get() = mCancel
    fun setCancel(boolean: Boolean) = apply { mCancel = boolean }
    private var mCanceledOnTouchOutside: Boolean = true
    internal val isCanceledOnTouchOutside: Boolean get() = mCanceledOnTouchOutside
    fun setCanceledOnTouchOutside(boolean: Boolean) = apply { mCanceledOnTouchOutside = boolean }

    private var mMaxLength: Int = 20
    internal val maxLength get() = mMaxLength
    /**
     * Becomes the LengthFilter limit on the input field, so 0 blocks all typing.
     */
    fun setMaxLength(length: Int) = apply { mMaxLength = length }
    private var mInputType: Int = InputType.TYPE_CLASS_TEXT

    /**
     * android.text#InputType
     * TYPE_CLASS_TEXT = 0x00000001;
     * TYPE_CLASS_NUMBER = 0x00000002;
     * TYPE_NUMBER_VARIATION_PASSWORD = 0x00000010;
     * TYPE_TEXT_VARIATION_PASSWORD = 0x00000080;
     * TYPE_TEXT_VARIATION_WEB_PASSWORD = 0x000000e0;
     * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD = 0x00000090;
     */
    internal val inputType: Int get() = mInputType
    /**
     * Takes bit flags that join a class with a variation, e.g. TYPE_CLASS_TEXT or
     * TYPE_TEXT_VARIATION_PASSWORD gives 0x81 for a masked text field.
     */
    fun setInputType(type: Int) = apply { mInputType = type }

    fun setTitleText(text: CharSequence) = apply { mTitleInfo.text = text }
    fun setTitleText(@StringRes resId: Int) = apply { mTitleInfo.text = EaseTools.getString(resId) }
    fun setTitleTextInfo(info: TextInfoEntity) = apply { mTitleInfo = info }

    fun setMainText(text: CharSequence) = apply { mMainInfo.text = text }
    fun setMainText(@StringRes resId: Int) = apply { mMainInfo.text = EaseTools.getString(resId) }
    fun setMainTextInfo(info: TextInfoEntity) = apply { mMainInfo = info }

    fun setNegativeTextInfo(info: TextInfoEntity) = apply { mNegativeInfo = info }

    fun setPositiveText(@StringRes resId: Int) = apply { mPositiveInfo.text = EaseTools.getString(resId) }
    fun setPositiveTextInfo(info: TextInfoEntity) = apply { mPositiveInfo = info }


    /**
     * Any InputDialog still under the shared tag is dismissed first, so a second call replaces the
     * first dialog instead of stacking on it. showNow commits at once, so the returned dialog is
     * already added.
     */
    fun show(callback: IInputCallback? = null): InputDialog {
        fm.findFragmentByTag("InputDialog").also { fragment: Fragment? ->
            if (fragment != null && fragment is InputDialog) fragment.dismiss()
        }
        val dialog = InputDialog(this, callback)
        dialog.showNow(fm, "InputDialog")
        return dialog
    }
}
