/*
 * Shows a color picker whose buttons report back through a callback. In initData, the builder and
 * callback go to a ColorViewModel, which then supplies the preset color, the button texts and the
 * cancel flags. Button texts arrive through LiveData observed in initListener. A positive click
 * splits the picked color into channels for the callback, and either button dismisses the dialog.
 * initView and initViewModel must run before initData, initListener and the isCancel overrides,
 * because those read lateinit fields that would otherwise throw.
 */
package com.drameto.dialog.modal.color

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewmodel.CreationExtras

import com.flask.colorpicker.ColorPickerView
import com.drameto.dialog.R
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.dialog.callback.IColorSelectCallback
import com.drameto.dialog.tools.EaseTools

/**
 * Both parameters default to null, which gives the no-argument constructor a fragment needs; how
 * null is handled is up to ColorViewModel.
 */
class ColorDialog constructor(
    private val mBuilder: ColorBuilder? = null,
    private val mCallback: IColorSelectCallback? = null
) : BaseDialogFragment() {
    private lateinit var mColorView: ColorPickerView
    private lateinit var mNegativeView: AppCompatTextView
    private lateinit var mPositiveView: AppCompatTextView

    private lateinit var mViewModel: ColorViewModel

    override fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty

    override fun initAdapter(savedInstanceState: Bundle?) {
    }

    override fun initAnimations(): Int = EaseTools.getAnimations()

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.setBuilder(mBuilder, mCallback)
        mColorView.d(mViewModel.getSelectColor(), true)
        mColorView.e()
        mColorView.invalidate()
    }

    override fun initGravity(): Int = EaseTools.getGravity()

    override fun initLayout(): Int = R.layout.ease_materail_color_layout

    override fun initListener(savedInstanceState: Bundle?) {
        mViewModel.mNegativeTextInfo.observe(this) {
            EaseTools.setTextInfo(mNegativeView, it)
        }
        mViewModel.mPositiveTextInfo.observe(this) {
            EaseTools.setTextInfo(mPositiveView, it)
        }

        mNegativeView.setOnClickListener {
            mViewModel.getCallback()?.onNegative()
            this.dismiss()
        }
        mPositiveView.setOnClickListener {
            // Each channel is 0 to 255. For example, a selected color of 0x80FF0000 gives red 255,
            // green 0, blue 0 and alpha 128. With no callback, the click only dismisses.
            mViewModel.getCallback()
                ?.onPositive(
                    Color.red(mColorView.selectedColor),
                    Color.green(mColorView.selectedColor),
                    Color.blue(mColorView.selectedColor),
                    Color.alpha(mColorView.selectedColor)
                )
            this.dismiss()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mNegativeView = view.findViewById(R.id.btn_negative)
        mPositiveView = view.findViewById(R.id.btn_positive)
        mColorView = view.findViewById(R.id.picker_color)
    }

    override fun initViewModel() {
        mViewModel = N1.f_2(this).x(ColorViewModel::class.java)
    }

    override fun isCancel(): Boolean = mViewModel.isCancel()

    override fun isCanceledOnTouchOutside(): Boolean = mViewModel.isCanceledOnTouchOutside()
}
