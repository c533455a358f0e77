/*
 * Collects the settings for a loading modal behind chained setters: its text style and its two
 * cancel flags. show() then builds a LoadingDialog around this builder, which reads the values
 * back through the internal getters. Both flags start true, and the text starts as the default
 * loading string in the toast text colour.
 */
package com.drameto.dialog.modal.loading

import androidx.fragment.app.FragmentManager
import com.drameto.dialog.R
import com.drameto.dialog.callback.ILoadingModalCallback
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

class LoadingBuilder(private val fragmentManager: FragmentManager) {

    private var mainInfo =
        EaseTools.getMainTextInfo().also {
            it.text = EaseTools.getString(R.string.ease_default_loading)
            it.textColor = EaseTools.getColor(R.color.EaseColorToastTextColor)
        }

    private var cancel = true
    private var canceledOnTouchOutside = true

    internal val mainTextInfo: TextInfoEntity
        get() = mainInfo

    internal val isCancel: Boolean
        get() = cancel

    internal val isCanceledOnTouchOutside: Boolean
        get() = canceledOnTouchOutside

    fun setCancel(cancel: Boolean): LoadingBuilder {
        this.cancel = cancel
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): LoadingBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    /**
     * This writes into whatever entity mainInfo holds at the time, so after setMainTextInfo it
     * changes the caller's entity, and a later setMainTextInfo discards text set here.
     */
    fun setMainText(text: Int): LoadingBuilder {
        mainInfo.text = EaseTools.getString(text)
        return this
    }

    fun setMainText(text: CharSequence): LoadingBuilder {
        mainInfo.text = text
        return this
    }

    fun setMainTextInfo(info: TextInfoEntity): LoadingBuilder {
        mainInfo = info
        return this
    }

    /**
     * Dismisses a LoadingDialog already registered under the same tag, then adds the new one with
     * showNow, which runs the transaction at once, so repeated calls replace the loader rather
     * than stacking a second one.
     */
    fun show(callback: ILoadingModalCallback? = null): LoadingDialog {
        val dialogFragment = fragmentManager.findFragmentByTag("LoadingDialog")
        if (dialogFragment is LoadingDialog)
            dialogFragment.dismiss()
        return LoadingDialog(this, callback).also {
            it.showNow(fragmentManager, "LoadingDialog")
        }
    }
}
