/*
 * Holds the state of one multiple-choice dialog: the texts, the cancel flags, the callback and the
 * list of rows, filled from a builder by setBuilder. Title and button texts are exposed as
 * LiveData for the dialog to observe. Row toggles go through setItemClick, which flips the row and
 * posts its index.
 */
package com.drameto.dialog.modal.multiple

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drameto.dialog.callback.IMultipleMenuCallback
import com.drameto.dialog.entity.MultipleMenuEntity
import com.drameto.dialog.entity.TextInfoEntity

internal class MultipleViewModel : ViewModel() {

    private var mCallback: IMultipleMenuCallback? = null

    val callback: IMultipleMenuCallback? get() = mCallback

    private var mMainTextInfo: TextInfoEntity? = null

    val mainTextInfo: TextInfoEntity? get() = mMainTextInfo

    private val mMenuList: MutableList<MultipleMenuEntity> = mutableListOf()

    val menuList: List<MultipleMenuEntity> get() = mMenuList

    val mTitleTextInfo: MutableLiveData<TextInfoEntity> = MutableLiveData()

    val mNegativeTextInfo: MutableLiveData<TextInfoEntity> = MutableLiveData()

    val mPositiveTextInfo: MutableLiveData<TextInfoEntity> = MutableLiveData()

    val mChangeIndex: MutableLiveData<Int> = MutableLiveData()

    private var mCancel = true

    private var mCanceledOnTouchOutside = true

    val isCancel: Boolean get() = mCancel

    val isCanceledOnTouchOutside: Boolean get() = mCanceledOnTouchOutside

    /**
     * Runs when the owning fragment is finally destroyed, not on configuration changes, so
     * onDismiss is reported once for each view model.
     */
    override fun onCleared() {
        super.onCleared()
        mCallback?.onDismiss()
    }

    fun setBuilder(
        builder: MultipleBuilder?,
        callback: IMultipleMenuCallback?
    ) {
        // A null builder or callback leaves the current values as they are, and rows are appended
        // to the existing list.
        builder?.apply {
            mTitleTextInfo.value = titleTextInfo
            mNegativeTextInfo.value = negativeTextInfo
            mPositiveTextInfo.value = positiveTextInfo
            mMainTextInfo = mainTextInfo
            this@MultipleViewModel.mCancel = this.isCancel
            this@MultipleViewModel.mCanceledOnTouchOutside = this.isCanceledOnTouchOutside
            this@MultipleViewModel.mMenuList.addAll(list)
        }
        callback?.apply { mCallback = callback }
    }

    /**
     * Null or too-large indexes are ignored. For example, with three rows, index 1 toggles that
     * row and posts 1, while index 3 changes nothing.
     */
    fun setItemClick(index: Int?) {
        index ?: return
        if (index >= mMenuList.size) return
        mMenuList[index].isSelect = !mMenuList[index].isSelect
        mChangeIndex.value = index
    }

}
