/*
 * Collects the text and dismissal settings for a tips dialog and then shows it. Each setter
 * changes one field and returns the builder so calls can chain, and show() hands the whole builder
 * to a new TipsDialog, which can read the fields back through the internal getters. The text
 * setters write into whichever TextInfoEntity is held at that moment, so a later set...TextInfo
 * call replaces that object and drops any text set before it.
 */
package com.drameto.dialog.modal.tips

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.drameto.dialog.callback.ITipsModalCallback
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

class TipsBuilder(fm: FragmentManager) {
    private val mFragmentManager = fm
    /**
     * Each of the four text fields starts as the matching EaseTools default and stays non-null,
     * because every setter takes a non-null value.
     */
    private var mTitleInfo: TextInfoEntity = EaseTools.titleTextInfo
    private var mMainInfo: TextInfoEntity = EaseTools.mainTextInfo
    private var mNegativeInfo: TextInfoEntity = EaseTools.negativeTextInfo
    private var mPositiveInfo: TextInfoEntity = EaseTools.positiveTextInfo
    private var mCancel: Boolean = true
    private var mCanceledOnTouchOutside: Boolean = true

    internal fun getMainTextInfo(): TextInfoEntity {
        return mMainInfo
    }

    internal fun getNegativeTextInfo(): TextInfoEntity {
        return mNegativeInfo
    }

    internal fun getPositiveTextInfo(): TextInfoEntity {
        return mPositiveInfo
    }

    internal fun getTitleTextInfo(): TextInfoEntity {
        return mTitleInfo
    }

    internal fun isCancel(): Boolean {
        return mCancel
    }

    internal fun isCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    fun setCancel(cancel: Boolean): TipsBuilder{
        mCancel = cancel
        return this
    }

    fun setCanceledOnTouchOutside(t: Boolean): TipsBuilder{
        mCanceledOnTouchOutside = t
        return this
    }

    /**
     * Changes the held entity in place. If setMainTextInfo was called first, the text is written
     * into the caller's own object.
     */
    fun setMainText(text: CharSequence): TipsBuilder {
        mMainInfo.setText(text)
        return this
    }

    /**
     * The resource id is resolved to a string here, when the builder is configured, not later when
     * the dialog is shown.
     */
    fun setMainText(@StringRes id: Int): TipsBuilder {
        mMainInfo.setText(EaseTools.getString(id))
        return this
    }

    fun setMainTextInfo(info: TextInfoEntity): TipsBuilder {
        mMainInfo = info
        return this
    }

    fun setNegativeTextInfo(info: TextInfoEntity): TipsBuilder {
        mNegativeInfo = info
        return this
    }

    fun setPositiveText(@StringRes id: Int): TipsBuilder {
        mPositiveInfo.setText(EaseTools.getString(id))
        return this
    }

    fun setPositiveTextInfo(info: TextInfoEntity): TipsBuilder {
        mPositiveInfo = info
        return this
    }

    fun setTitleText(text: CharSequence): TipsBuilder {
        mTitleInfo.setText(text)
        return this
    }

    fun setTitleText(@StringRes id: Int): TipsBuilder {
        mTitleInfo.setText(EaseTools.getString(id))
        return this
    }

    fun setTitleTextInfo(info: TextInfoEntity): TipsBuilder {
        mTitleInfo = info
        return this
    }

    /**
     * A TipsDialog already shown under the "TipsDialog" tag is dismissed first, so a second show
     * replaces the first instead of stacking two. showNow commits at once, so the returned dialog
     * has already been added when this returns. The callback may be null and is passed on as
     * given.
     */
    fun show(callback: ITipsModalCallback? = null): TipsDialog{
        val fragment = mFragmentManager.findFragmentByTag("TipsDialog")
        if (fragment != null && fragment is TipsDialog){
            fragment.dismiss()
        }
        val dialog = TipsDialog(this, callback)
        dialog.showNow(mFragmentManager, "TipsDialog")
        return dialog
    }

}
