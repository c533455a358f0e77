/*
 * Collects the settings for an address picker dialog through chained setters, then opens the
 * dialog with show. Each setter stores its value and returns the same builder, so calls can be
 * chained in any order. The internal getters let AddressViewModel.setBuilder copy these values
 * into the dialog's state. Province, city and county start from fixed defaults and keep them when
 * a null selection is passed. show closes any dialog already shown under the shared tag before
 * showing a new one, so at most one instance is attached through this path.
 */
package com.drameto.dialog.modal.address

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.drameto.dialog.callback.ILocationCallback
import com.drameto.dialog.entity.AddressType
import com.drameto.dialog.entity.EaseLocationEntity
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

/**
 * 快速构建 Address 模态框
 */
class AddressBuilder(fm: FragmentManager) {
    /** 管理器 */
    private val mFragmentManager: FragmentManager = fm

    /** 选择的省 */
    private var mSelProvince: EaseLocationEntity
        = EaseLocationEntity("北京市", "110000")

    /** 选择的市 */
    private var mSelCity: EaseLocationEntity
        = EaseLocationEntity("北京市", "110000")

    /** 选择的区 */
    private var mSelCounty: EaseLocationEntity
        = EaseLocationEntity("朝阳区", "110105")

    /** 展示类型 */
    private var mModel: AddressType = AddressType.PICKER_ADDRESS_ALL

    /** 标题 */
    private var mTitleInfo: TextInfoEntity = EaseTools.getTitleTextInfo()

    /** 取消内容 */
    private var mNegativeInfo: TextInfoEntity = EaseTools.getNegativeTextInfo()

    /** 确认内容 */
    private var mPositiveInfo: TextInfoEntity = EaseTools.getPositiveTextInfo()

    /** 是否可以点击背景或者返回键消失 */
    private var mCancel: Boolean = true

    /** 是否可以点击空白区域 */
    private var mCanceledOnTouchOutside: Boolean = true

    /**
     * 展示类型
     */
    internal fun getModel(): AddressType {
        return mModel
    }

    /**
     * 否定文本信息
     */
    internal fun getNegativeTextInfo(): TextInfoEntity {
        return mNegativeInfo
    }

    /**
     * 肯定文本信息
     */
    internal fun getPositiveTextInfo() : TextInfoEntity {
        return mPositiveInfo
    }

    /**
     * 获取默认选择的城市
     */
    internal fun getSelectCity(): EaseLocationEntity {
        return  mSelCity
    }

    /** 获取默认选择的区*/
    internal fun getSelectCounty(): EaseLocationEntity {
        return mSelCounty
    }

    /**
     * 获取默认选择的省
     */
    internal fun getSelectProvince(): EaseLocationEntity {
        return mSelProvince
    }

    /**
     * 标题文本信息
     */
    internal fun getTitleTextInfo(): TextInfoEntity {
        return mTitleInfo
    }

    /**
     * 模态框是否可以取消
     */
    internal fun isCancel(): Boolean {
        return mCancel
    }

    /**
     * 点击弹出外部，模态框是否取消
     */
    internal fun isCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    /** 设置模态框是否可以取消 */
    fun setCancel(cancel: Boolean): AddressBuilder  {
        this.mCancel = cancel
        return this
    }

    /** 设置点击外部是否取消 */
    fun setCanceledOnTouchOutside(cancelOutsize: Boolean): AddressBuilder {
        this.mCanceledOnTouchOutside = cancelOutsize
        return this
    }

    /** 设置展示类型 */
    fun setModel(model: AddressType) : AddressBuilder {
        this.mModel = model
        return this
    }

    /** 否定文本信息 */
    fun setNegativeTextInfo(negativeInfo: TextInfoEntity) : AddressBuilder {
        this.mNegativeInfo = negativeInfo
        return this
    }

    /** 设置肯定的文本说明 */
    fun setPositiveText(@StringRes res: Int): AddressBuilder {
        // Writes the resolved string into the current positive TextInfoEntity instead of replacing
        // it. If setPositiveTextInfo was called earlier, the caller's object is the one changed,
        // and the other fields of that object stay as they were.
        this.mPositiveInfo.text = EaseTools.getString(res)
        return this
    }

    /** 设置肯定的文本说明 */
    fun setPositiveTextInfo(positiveInfo: TextInfoEntity) : AddressBuilder {
        this.mPositiveInfo = positiveInfo
        return this
    }

    /** 设置选择的城市 */
    fun setSelectCity(selCity: EaseLocationEntity?) : AddressBuilder {
        // A null argument is ignored, so the previous or default city stays selected rather than
        // being cleared.
        if (selCity != null) {
            this.mSelCity = selCity
        }
        return this
    }

    /** 设置选择的区 */
    fun setSelectCounty(selCounty: EaseLocationEntity?) : AddressBuilder {
        if (selCounty != null) {
            this.mSelCounty = selCounty
        }
        return this
    }

    /** 设置省 */
    fun setSelectProvince(selProvince: EaseLocationEntity?) : AddressBuilder  {
        if (selProvince != null) {
            this.mSelProvince = selProvince
        }
        return this
    }

    /** 标题文本信息 */
    fun setTitleText(@StringRes res: Int): AddressBuilder {
        // Like setPositiveText, this changes the text of whichever title object is current.
        // Calling it before setTitleTextInfo has no effect on the final title, because that call
        // swaps the whole object.
        this.mTitleInfo.text = EaseTools.getString(res)
        return this
    }

    /** 标题文本信息 */
    fun setTitleText(text: CharSequence?): AddressBuilder {
        this.mTitleInfo.text = text
        return this
    }

    /** 标题文本信息 */
    fun setTitleTextInfo(titleInfo: TextInfoEntity) : AddressBuilder {
        this.mTitleInfo = titleInfo
        return this
    }

    /**
     * 展示模态框
     * @param callback 选择结果回调
     * @return 展示的模态框
     */
    fun show(callback: ILocationCallback? = null): AddressDialog  {
        // 如果存在先关闭一下
        val dialog = mFragmentManager.findFragmentByTag("AddressDialog")
        // The lookup only finds dialogs shown with this same tag, which is why the tag string must
        // match the one passed to showNow below.
        if (dialog != null && dialog is AddressDialog) {
            dialog.dismiss()
        }
        // 显示对话框
        val addressDialog = AddressDialog(this, callback)
        // The dialog is given the builder itself, so the builder's values are read when the
        // ViewModel copies them, not at construction. showNow commits immediately, so the fragment
        // can be found by its tag as soon as this returns, and a quick second show call will
        // dismiss it.
        addressDialog.showNow(mFragmentManager, "AddressDialog")
        return addressDialog
    }
}
