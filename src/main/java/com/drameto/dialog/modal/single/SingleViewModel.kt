/*
 * Holds the dialog's settings and the single-choice selection so they survive configuration
 * changes of SingleDialog. setBuilder copies the builder's values in, and the dialog reads them
 * back through the getters and observes the LiveData fields. setItemClick moves the selection and
 * announces each changed row through mChangeIndex.
 */
package com.drameto.dialog.modal.single

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drameto.dialog.callback.ISingleMenuCallback
import com.drameto.dialog.entity.SingleMenuEntity
import com.drameto.dialog.entity.TextInfoEntity

class SingleViewModel : ViewModel() {

    val mTitleTextInfo = MutableLiveData<TextInfoEntity>()

    val mNegativeTextInfo = MutableLiveData<TextInfoEntity>()

    val mPositiveTextInfo = MutableLiveData<TextInfoEntity>()

    /**
     * Assigned only from a non-null builder; null until then.
     */
    private var mMainTextInfo: TextInfoEntity? = null

    /**
     * Holds the same entry objects as the builder's list, so setting isSelect here also changes
     * them there.
     */
    private val mMenuList = mutableListOf<SingleMenuEntity>()

    val mChangeIndex = MutableLiveData<Int>()

    private var mCallback: ISingleMenuCallback? = null

    private var mCancel = true

    private var mCanceledOnTouchOutside = true

    /**
     * Runs when the owning fragment is gone for good, so onDismiss fires once per dialog rather
     * than on each rotation.
     */
    override fun onCleared() {
        super.onCleared()
        mCallback?.onDismiss()
    }

    /**
     * Null arguments are skipped, so a call from a recreated dialog keeps the values already
     * stored.
     */
    fun setBuilder(builder: SingleBuilder?, callback: ISingleMenuCallback?) {
        builder?.also {
            mTitleTextInfo.value = it.getTitleTextInfo()
            mNegativeTextInfo.value = it.getNegativeTextInfo()
            mPositiveTextInfo.value = it.getPositiveTextInfo()

            mMainTextInfo = it.getMainTextInfo()

            mCancel = builder.isCancel()
            mCanceledOnTouchOutside = builder.isCanceledOnTouchOutside()
            mMenuList.addAll(it.getList())
        }
        callback?.also {
            mCallback = it
        }
    }

    fun getCallback(): ISingleMenuCallback? {
        return mCallback
    }

    fun getMainTextInfo(): TextInfoEntity? {
        return mMainTextInfo
    }

    fun getMenuList(): List<SingleMenuEntity> {
        return mMenuList
    }

    fun isCancel(): Boolean {
        return mCancel
    }

    fun isCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    /**
     * Null indexes and indexes at or past the list size are ignored.
     */
    fun setItemClick(index: Int?) {
        if (null == index) {
            return
        }
        if (index >= mMenuList.size) {
            return
        }

        // Clear the previous selection before selecting the clicked item
        for ((changeIndex, item) in mMenuList.withIndex()) {
            if (item.isSelect) {
                item.isSelect = false
                mChangeIndex.value = changeIndex
                break
            }
        }
        mMenuList[index].isSelect = true
        mChangeIndex.value = index
    }
}
