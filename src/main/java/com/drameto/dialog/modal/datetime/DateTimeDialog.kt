/*
 * Shows a date-time picker dialog whose settings live in DateTimeViewModel. initData passes the
 * builder and callback to the ViewModel, then feeds its label, range and starting value into
 * EaseDateTimePickerView. Each picker change is stored back in the ViewModel as a new
 * EaseDateTimeEntity, so the positive button reports the latest selection. Both buttons call the
 * callback before dismissing, and the cancel flags are read from the ViewModel.
 */
package com.drameto.dialog.modal.datetime

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.drameto.dialog.R
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.dialog.callback.IDateTimeCallback
import com.drameto.dialog.callback.IDateTimeChanceListener
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.dialog.tools.EaseTools
import com.drameto.dialog.widget.EaseDateTimePickerView

/**
 * 日期时间对话框
 * Date time dialog
 */
internal class DateTimeDialog(
    private val mBuilder: DateTimeBuilder? = null,
    private val mCallback: IDateTimeCallback? = null
) : BaseDialogFragment() {
    private lateinit var mTitleView: AppCompatTextView
    private lateinit var mNegativeView: AppCompatTextView
    private lateinit var mPositiveView: AppCompatTextView
    private lateinit var mMainView: EaseDateTimePickerView
    private lateinit var mViewModel: DateTimeViewModel
    /**
     * Reads mViewModel and mMainView, so initViewModel and initView must already have run, or the
     * lateinit fields throw. A null builder or callback leaves the ViewModel's existing values
     * untouched.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.setBuilder(mBuilder, mCallback)
        // setSelDateTime ignores a null here, so the value already set by setBuilder stays in
        // place.
        mViewModel.setSelDateTime(mBuilder?.getSelDateTime())
        mMainView.setLabel(mViewModel.getLabel())
        mMainView.setDateTime(
            mViewModel.getStartDateTime(),
            mViewModel.getEndDateTime(),
            mViewModel.getDefDateTime()
        )
    }

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this)[DateTimeViewModel::class.java]
    }

    override fun initLayout(): Int {
        return R.layout.ease_materail_datetime_layout
    }

    override fun initGravity(): Int {
        return EaseTools.gravity
    }

    override fun initAnimations(): Int {
        return EaseTools.animations
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Each lambda given to e writes the TextInfoEntity it receives onto the matching text
        // view.
        mViewModel.mTitleTextInfo.e(this) { textInfoEntity ->
            EaseTools.setTextInfo(mTitleView, textInfoEntity)
        }
        mViewModel.mNegativeTextInfo.e(this) { textInfoEntity ->
            EaseTools.setTextInfo(mNegativeView, textInfoEntity)
        }
        mViewModel.mPositiveTextInfo.e(this) { textInfoEntity ->
            EaseTools.setTextInfo(mPositiveView, textInfoEntity)
        }
        // The callback runs before dismiss, and a null callback only skips the notification.
        mNegativeView.setOnClickListener {
            mViewModel.getCallback()?.onNegative()
            dismiss()
        }
        // onPositive gets a fresh entity built from the most recent picker value rather than the
        // ViewModel's stored object.
        mPositiveView.setOnClickListener {
            mViewModel.getCallback()?.onPositive(mViewModel.getSelectDateTime())
            dismiss()
        }
        mMainView.setListener(object : IDateTimeChanceListener {
            override fun onDateTimeChange(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
                // Each change is saved as a whole new entity, so confirming reflects the latest
                // combination of all six fields.
                mViewModel.setSelDateTime(EaseDateTimeEntity(year, month, day, hour, minute, second))
            }
        })
    }

    /**
     * Both cancel flags stay true, the ViewModel defaults, when no builder was given.
     */
    override fun isCancel(): Boolean {
        return mViewModel.isCancel()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return mViewModel.isCanceledOnTouchOutside()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mTitleView = view.findViewById(R.id.tv_title)
        mMainView = view.findViewById(R.id.ease_date_time)
        mNegativeView = view.findViewById(R.id.btn_negative)
        mPositiveView = view.findViewById(R.id.btn_positive)
    }

    override fun initAdapter(savedInstanceState: Bundle?) {}
}
