/*
 * Collects the settings for a single-choice dialog through chained setters and hands itself to a
 * new SingleDialog when show is called. Each setter changes one private field and returns the same
 * builder, so calls can be made in any order before show. The dialog's view model later reads
 * every value back through the internal getters. show first dismisses any SingleDialog still
 * attached under the same tag, so a new call replaces a showing dialog instead of stacking on it.
 */
package com.drameto.dialog.modal.single

import androidx.fragment.app.FragmentManager

import com.drameto.dialog.callback.ISingleMenuCallback
import com.drameto.dialog.entity.SingleMenuEntity
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

class SingleBuilder(
    fm: FragmentManager
) {
    private val mFragmentManager: FragmentManager = fm

    /**
     * Starts from the default title style; setTitleText changes the text on this object, while
     * setTitleTextInfo swaps in another object whose text later setTitleText calls would then
     * change.
     */
    private var mTitleInfo: TextInfoEntity = EaseTools.getTitleTextInfo()

    private var mMainInfo: TextInfoEntity = EaseTools.getMainTextInfo()

    private var mNegativeInfo: TextInfoEntity = EaseTools.getNegativeTextInfo()

    private var mPositiveInfo: TextInfoEntity = EaseTools.getPositiveTextInfo()

    private var mCancel: Boolean = true

    private var mCanceledOnTouchOutside: Boolean = true

    /**
     * Filled by setList and read by the dialog's view model through getList.
     */
    private val mMenuList = mutableListOf<SingleMenuEntity>()

    fun setCancel(cancel: Boolean): SingleBuilder {
        mCancel = cancel
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): SingleBuilder {
        mCanceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    /**
     * Only the first non-empty list is kept: once entries are in, later calls leave the list
     * unchanged. An empty list leaves it empty, so a later call can still fill it.
     */
    fun setList(menu: List<SingleMenuEntity>): SingleBuilder {
        if (mMenuList.isEmpty()) {
            mMenuList.addAll(menu)
        }
        return this
    }

    /**
     * Changes the text on the current main info object, so a later setMainTextInfo call discards
     * this text.
     */
    fun setMainText(text: CharSequence): SingleBuilder {
        mMainInfo.setText(text)
        return this
    }

    /**
     * Resolves the string resource through EaseTools, then stores it the same way as the text
     * overload.
     */
    fun setMainText(strRes: Int): SingleBuilder {
        mMainInfo.setText(EaseTools.getString(strRes))
        return this
    }

    fun setMainTextInfo(info: TextInfoEntity): SingleBuilder {
        mMainInfo = info
        return this
    }

    fun setNegativeTextInfo(info: TextInfoEntity): SingleBuilder {
        mNegativeInfo = info
        return this
    }

    fun setPositiveText(strRes: Int): SingleBuilder {
        mPositiveInfo.setText(EaseTools.getString(strRes))
        return this
    }

    fun setPositiveTextInfo(info: TextInfoEntity): SingleBuilder {
        mPositiveInfo = info
        return this
    }

    fun setTitleText(text: CharSequence): SingleBuilder {
        mTitleInfo.setText(text)
        return this
    }

    fun setTitleText(strRes: Int): SingleBuilder {
        mTitleInfo.setText(EaseTools.getString(strRes))
        return this
    }

    fun setTitleTextInfo(info: TextInfoEntity): SingleBuilder {
        mTitleInfo = info
        return this
    }

    /**
     * Builds a new dialog around this builder and shows it with showNow, which commits the
     * fragment transaction at once, so the returned dialog is already added to the fragment
     * manager.
     */
    fun show(callback: ISingleMenuCallback? = null): SingleDialog {
        // Dismiss a dialog that is still showing under the same tag
        mFragmentManager.findFragmentByTag("SingleDialog")?.apply {
            // Only a SingleDialog is dismissed; another fragment under the same tag is left alone.
            if (this is SingleDialog) {
                dismiss()
            }
        }
        val dialog = SingleDialog(this, callback)
        dialog.showNow(mFragmentManager, "SingleDialog")
        return dialog
    }

    /**
     * Returns the builder's own list rather than a copy. The view model adds these entries to its
     * own list, so both lists share the same entry objects and a selection change shows in both.
     */
    internal fun getList(): List<SingleMenuEntity> {
        return mMenuList
    }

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
}
