/*
 * Shows the address picker as a dialog fragment and hands the user's choice back through the
 * callback. The constructor arguments are passed to AddressViewModel once, in initData. From then
 * on the title and button texts come from its LiveData and the cancel flags from its getters, and
 * every picker change is written back into it. The positive button reports the ViewModel's latest
 * province, city and county: the picker's last report, or the builder's preset if nothing changed.
 * initViewModel and initView must both run before initData, initListener or the cancel getters,
 * since those read lateinit fields.
 */
package com.drameto.dialog.modal.address

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.drameto.dialog.AppResources
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.dialog.base.EaseBaseCallback
import com.drameto.dialog.callback.ILocationCallback
import com.drameto.dialog.callback.ILocationChangeListener
import com.drameto.dialog.entity.EaseLocationEntity
import com.drameto.dialog.tools.EaseTools
import com.drameto.dialog.widget.EaseLocationPickerView

/**
 * 地址模态框
 */
class AddressDialog(private val mBuilder: AddressBuilder? = null,
                    private val mCallback: ILocationCallback? = null) : BaseDialogFragment() {

    /** 标题 */
    private lateinit var mTitleView: AppCompatTextView
    /** 选择器 */
    private lateinit var mMainView: EaseLocationPickerView
    /** 否定文本 */
    private lateinit var mNegativeView: AppCompatTextView
    /** 肯定文本 */
    private lateinit var mPositiveView: AppCompatTextView

    /** ViewModel */
    private lateinit var mViewModel: AddressViewModel

    override fun initViewModel() {
        // Scoped to this fragment, so the ViewModel and the selection it holds outlive a
        // configuration change while the fragment instance is rebuilt.
        mViewModel = ViewModelProvider(this). get(AddressViewModel::class.java)
    }

    /**
     * A dialog rebuilt without arguments passes null to setBuilder, which then keeps the values
     * already held, so the selection is re-applied from the ViewModel rather than reset.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 设置默认参数
        mViewModel.setBuilder(mBuilder, mCallback)
        // 设置显示模式
        mMainView.setMode(mViewModel.getLabel())
        // These return the ViewModel's current selection, which after any picker change is the
        // user's last pick rather than the builder's original value.
        val selectProvince: EaseLocationEntity = mViewModel.getSelectProvince()
        val selectCity: EaseLocationEntity = mViewModel.getSelectCity()
        val selectCounty: EaseLocationEntity = mViewModel.getSelectCounty()
        // 设置默认地址
        mMainView.setDefaultData(selectProvince, selectCity, selectCounty)
    }

    override fun initLayout(): Int = AppResources.layout.ease_materail_address_layout

    override fun initAnimations(): Int = EaseTools.getAnimations()

    override fun initGravity(): Int = EaseTools.getGravity()

    override fun isCancel(): Boolean {
        return mViewModel.isCancel()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return mViewModel.isCanceledOnTouchOutside()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // 标题 LiveData 监听
        this.mViewModel.mTitleTextInfo.observe(this) {
            EaseTools.setTextInfo(this.mTitleView, it)
        }

        // 否定 LiveData 监听
        this.mViewModel.mNegativeTextInfo.observe(this) {
            EaseTools.setTextInfo(this.mNegativeView, it)
        }
        // 肯定 LiveData 监听
        this.mViewModel.mPositiveTextInfo.observe(this) {
            EaseTools.setTextInfo(this.mPositiveView, it)
        }

        // 否定文本点击事件
        mNegativeView.setOnClickListener {
            // The callback is typed as EaseBaseCallback here because only onNegative is called.
            // The dialog closes whether or not a callback exists.
            val callback: EaseBaseCallback? = mViewModel.getCallback()
            if (callback != null) {
                callback.onNegative()
            }
            dismiss()
        }

        // 肯定文本点击事件
        mPositiveView.setOnClickListener {
            val callback: ILocationCallback? = mViewModel.getCallback()
            if (callback != null) {
                callback.onPositive(
                    mViewModel.getDefaultProvince(),
                    mViewModel.getDefaultCity(),
                    mViewModel.getDefaultCounty())
            }
            dismiss()
        }

        // 监听变化
        mMainView.setOnLocalChangeListener(object : ILocationChangeListener {
            override fun onLocationChange(
                province: EaseLocationEntity,
                city: EaseLocationEntity,
                county: EaseLocationEntity
            ) {
                // Overwrites the ViewModel's selection on every change, and that selection is what
                // the positive button later reports.
                mViewModel.setLocalChange(province, city, county)
            }
        })
    }

    override fun initAdapter(savedInstanceState: Bundle?) {

    }

    override fun initView(v: View, savedInstanceState: Bundle?) {
        // 初始化数据
        this.mTitleView = v.findViewById(AppResources.id.tv_title)
        this.mMainView = v.findViewById(AppResources.id.ease_address)
        this.mNegativeView = v.findViewById(AppResources.id.btn_negative)
        this.mPositiveView = v.findViewById(AppResources.id.btn_positive)
    }
}
