/*
 * Holds the address dialog's settings and current selection so they persist beyond a single view
 * of the dialog. setBuilder copies a builder's values in once and pushes the three text objects
 * into LiveData for the dialog to observe. setLocalChange then replaces the selection as the
 * picker moves. The getSelect and getDefault getters read the same three fields, so both return
 * the latest selection rather than the original preset.
 */
package com.drameto.dialog.modal.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drameto.dialog.callback.ILocationCallback
import com.drameto.dialog.entity.AddressType
import com.drameto.dialog.entity.EaseLocationEntity
import com.drameto.dialog.entity.TextInfoEntity

/**
 * 地址模态框 ViewModel
 */
class AddressViewModel : ViewModel() {
    /** 标题文本信息 */
    val mTitleTextInfo: MutableLiveData<TextInfoEntity> = MutableLiveData()
    /** 否定文本信息 */
    val mNegativeTextInfo: MutableLiveData<TextInfoEntity> = MutableLiveData()
    /** 肯定文本信息 */
    val mPositiveTextInfo: MutableLiveData<TextInfoEntity> = MutableLiveData()
    /** 是否可以点击背景和返回键消失 */
    private var mCancel: Boolean = true
    /** 是否可以点击空白区域 */
    private var mCanceledOnTouchOutside: Boolean = true
    /** 展示的标签 */
    private var mLabel: AddressType = AddressType.PICKER_ADDRESS_ALL
    /** 默认选中 -- 省 */
    private var mDefaultProvince: EaseLocationEntity = EaseLocationEntity("北京市", "110000")
    /** 默认选中 -- 市 */
    private var mDefaultCity: EaseLocationEntity = EaseLocationEntity("北京市", "110000")
    /** 默认选中 -- 区 */
    private var mDefaultCounty: EaseLocationEntity = EaseLocationEntity("朝阳区", "110105")
    /** 回调 */
    private var mCallback: ILocationCallback? = null

    fun getCallback(): ILocationCallback? {
        return mCallback
    }

    /** 选择的城市 */
    fun getDefaultCity(): EaseLocationEntity {
        return mDefaultCity
    }

    /** 默认选择的区 */
    fun getDefaultCounty(): EaseLocationEntity {
        return mDefaultCounty
    }

    /** 默认选择的省 */
    fun getDefaultProvince(): EaseLocationEntity {
        return mDefaultProvince
    }

    /** 获取展示的标记 */
    fun getLabel(): AddressType {
        return mLabel
    }

    /** 选择的城市 */
    fun getSelectCity(): EaseLocationEntity {
        return mDefaultCity
    }

    /** 默认选择的区 */
    fun getSelectCounty(): EaseLocationEntity {
        return mDefaultCounty
    }

    /** 默认选择的省 */
    fun getSelectProvince(): EaseLocationEntity {
        return mDefaultProvince
    }

    /** 是否可以点击背景和返回键消失 */
    fun isCancel(): Boolean {
        return mCancel
    }

    /** 是否可以点击空白区域 */
    fun isCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    /** 同步模态框数据 */
    fun setBuilder(builder: AddressBuilder ?, callback: ILocationCallback?) {
        if (builder != null) {
            // LiveData hands its latest value to observers that register later, so these texts
            // reach the dialog whether setBuilder runs before or after the observers are added.
            // With no builder on the first call they are never set, and observers are not
            // notified.
            mTitleTextInfo.value = builder.getTitleTextInfo()
            mNegativeTextInfo.value = builder.getNegativeTextInfo()
            mPositiveTextInfo.value = builder.getPositiveTextInfo()
            this.mCancel      = builder.isCancel()
            this.mCanceledOnTouchOutside = builder.isCanceledOnTouchOutside()
            // 增加默认选择
            this.mDefaultProvince = builder.getSelectProvince()
            this.mDefaultCity = builder.getSelectCity()
            this.mDefaultCounty = builder.getSelectCounty()
            this.mLabel = builder.getModel()
        }
        // A null callback leaves any earlier callback in place instead of clearing it.
        if (callback != null) {
            this.mCallback = callback
        }
    }

    /** 设置运行时最新的定位 */
    fun setLocalChange(province: EaseLocationEntity, city: EaseLocationEntity, county: EaseLocationEntity) {
        // Replacing these fields also changes what getSelectProvince and the other select getters
        // return.
        this.mDefaultProvince = province
        this.mDefaultCity     = city
        this.mDefaultCounty   = county
    }
}
