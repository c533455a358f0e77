/*
 * Collects the settings of a multiple-choice dialog through chained setters, each returning the
 * same builder, and then shows it. The values stay in private fields until show creates a
 * MultipleDialog that is handed this builder. That dialog's view model then reads them back
 * through the internal getters. The fragment manager given to the constructor is used both to find
 * an earlier dialog and to display the new one.
 */
package com.drameto.dialog.modal.multiple

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drameto.dialog.callback.IMultipleMenuCallback
import com.drameto.dialog.entity.MultipleMenuEntity
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

class MultipleBuilder(fm: FragmentManager) {

    private val mFragmentManager: FragmentManager = fm

    /**
     * The text setters below write into whichever TextInfoEntity these fields hold at that moment.
     * A later set...TextInfo call replaces the object and drops text set earlier, while setting
     * text after it writes into the object that was passed in.
     */
    private var mTitleInfo = EaseTools.titleTextInfo
    private var mMainInfo = EaseTools.mainTextInfo
    private var mNegativeInfo = EaseTools.negativeTextInfo
    private var mPositiveInfo = EaseTools.positiveTextInfo

    private var mCancel: Boolean = true

    private var mCanceledOnTouchOutside: Boolean = true

    /**
     * Kept by reference; the dialog's view model adds these same entity objects to its own list,
     * so toggling a row flips isSelect on them.
     */
    private var mMenuList: List<MultipleMenuEntity> = emptyList()

    internal val list: List<MultipleMenuEntity> get() = mMenuList

    internal val mainTextInfo: TextInfoEntity get() = mMainInfo

    internal val negativeTextInfo: TextInfoEntity get() = mNegativeInfo

    internal val positiveTextInfo: TextInfoEntity get() = mPositiveInfo

    internal val titleTextInfo: TextInfoEntity get() = mTitleInfo

    internal val isCancel: Boolean get() = mCancel

    internal val isCanceledOnTouchOutside: Boolean get() = mCanceledOnTouchOutside

    fun setCancel(cancel: Boolean): MultipleBuilder {
        mCancel = cancel
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): MultipleBuilder {
        mCanceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun setList(menu: List<MultipleMenuEntity>): MultipleBuilder {
        mMenuList = menu
        return this
    }

    fun setMainText(text: CharSequence): MultipleBuilder {
        mMainInfo.text = text
        return this
    }

    fun setMainText(@StringRes textId: Int): MultipleBuilder {
        mMainInfo.text = EaseTools.getString(textId)
        return this
    }

    fun setMainTextInfo(info: TextInfoEntity): MultipleBuilder {
        mMainInfo = info
        return this
    }

    fun setNegativeTextInfo(info: TextInfoEntity): MultipleBuilder {
        mNegativeInfo = info
        return this
    }

    fun setPositiveText(@StringRes textId: Int): MultipleBuilder {
        mPositiveInfo.text = EaseTools.getString(textId)
        return this
    }

    fun setPositiveTextInfo(info: TextInfoEntity): MultipleBuilder {
        mPositiveInfo = info
        return this
    }

    fun setTitleText(text: CharSequence): MultipleBuilder {
        mTitleInfo.text = text
        return this
    }

    fun setTitleText(@StringRes textId: Int): MultipleBuilder {
        mTitleInfo.text = EaseTools.getString(textId)
        return this
    }

    fun setTitleTextInfo(info: TextInfoEntity): MultipleBuilder {
        mTitleInfo = info
        return this
    }

    /**
     * Any existing MultipleDialog under the tag "MultipleDialog" is dismissed first, so only one
     * is shown. showNow commits at once, so the next show call finds this dialog by that tag. With
     * a null callback, the buttons only close the dialog.
     */
    fun show(callback: IMultipleMenuCallback? = null): MultipleDialog {
        val multipleDialog: Fragment? = mFragmentManager.findFragmentByTag("MultipleDialog")
        if (multipleDialog != null && multipleDialog is MultipleDialog) {
            multipleDialog.dismiss()
        }
        return MultipleDialog(this, callback).apply {
            showNow(mFragmentManager, "MultipleDialog")
        }
    }

}
