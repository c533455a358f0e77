/*
 * Collects the settings for a color-picker dialog through chained setters that each return the
 * builder, and the dialog side reads them back through the internal getters. show() then dismisses
 * any ColorDialog found under the "ColorDialog" tag and displays a new one built from this object.
 */
package com.drameto.dialog.modal.color

import android.graphics.Color
import androidx.fragment.app.FragmentManager

import com.drameto.dialog.callback.IColorSelectCallback
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

class ColorBuilder constructor(
    fm: FragmentManager,
) {
    private val mFragmentManager: FragmentManager = fm
    private var mCancel = true
    private var mCanceledOnTouchOutside = true
    private var mDefaultColor = Color.WHITE
    /**
     * Both defaults come from EaseTools. The info setters replace the whole object, while
     * setPositiveText edits the object currently held.
     */
    private var mNegativeInfo = EaseTools.getNegativeTextInfo()
    private var mPositiveInfo = EaseTools.getPositiveTextInfo()

    internal fun getDefaultColor(): Int {
        return mDefaultColor
    }

    internal fun getNegativeTextInfo(): TextInfoEntity {
        return mNegativeInfo
    }

    internal fun getPositiveTextInfo(): TextInfoEntity {
        return mPositiveInfo
    }

    internal fun isCancel(): Boolean {
        return mCancel
    }

    internal fun isCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    fun setCancel(cancel: Boolean): ColorBuilder {
        mCancel = cancel
        return this
    }

    fun setCanceledOnTouchOutside(touch: Boolean): ColorBuilder {
        mCanceledOnTouchOutside = touch
        return this
    }

    fun setDefaultColor(defaultColor: Int): ColorBuilder {
        mDefaultColor = defaultColor
        return this
    }

    fun setNegativeTextInfo(info: TextInfoEntity): ColorBuilder {
        mNegativeInfo = info
        return this
    }

    /**
     * Changes only the text of the info object held right now, so a later setPositiveTextInfo call
     * replaces that object and this text is lost; call order matters.
     */
    fun setPositiveText(strId: Int): ColorBuilder {
        mPositiveInfo.text = EaseTools.getString(strId)
        return this
    }

    fun setPositiveTextInfo(info: TextInfoEntity): ColorBuilder {
        mPositiveInfo = info
        return this
    }

    fun show(callback: IColorSelectCallback? = null): ColorDialog {
        // Close a dialog already shown under the same tag
        val fragment = mFragmentManager.findFragmentByTag("ColorDialog")
        if (fragment is ColorDialog) {
            fragment.dismiss()
        }
        // showNow commits the transaction synchronously, so the new dialog is attached under the
        // tag before it is returned to the caller.
        val dialog = ColorDialog(this, callback)
        dialog.showNow(mFragmentManager, "ColorDialog")
        return dialog
    }
}
