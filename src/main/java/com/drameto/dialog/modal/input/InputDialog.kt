/*
 * Shows an input dialog fragment whose texts, length limit, input type and cancel flags come from
 * an InputViewModel, which is handed the InputBuilder and callback passed to the constructor. The
 * four text blocks reach the views through observed view-model fields, while the input type and
 * length limit are applied once in initData. Both the positive button and the keyboard's Done
 * action pass the field's current text to the callback and dismiss. The negative button only
 * notifies and dismisses. The view references and the view model are lateinit, so initView and
 * initViewModel must run before initData and initListener.
 */
package com.drameto.dialog.modal.input

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.drameto.dialog.R
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.dialog.callback.IInputCallback
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

@Suppress("MemberVisibilityCanBePrivate")
class InputDialog(
    private val mBuilder: InputBuilder? = null,
    private val mCallback: IInputCallback? = null
) : BaseDialogFragment() {
    override fun initGravity(): Int = EaseTools.gravity
    /**
     * Supplies no creation extras to the view-model factory.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty
    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(InputViewModel::class.java)
    }
    private lateinit var mViewModel: InputViewModel

    override fun initAdapter(savedInstanceState: Bundle?) {
    }
    /**
     * Needs mMainView from initView and mViewModel from initViewModel; if either is unset, this
     * throws UninitializedPropertyAccessException.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.setBuilder(mBuilder, mCallback)
        mMainView.inputType = mViewModel.inputType
        val maxLength: Int = mViewModel.maxLength
        // With the default limit of 20, the 20th character is accepted and the 21st is rejected.
        mMainView.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
        showSoftInput()
    }

    override fun initLayout(): Int = R.layout.ease_material_input_layout
    override fun initAnimations(): Int = EaseTools.animations

    private fun onTitleInfoChanged(titleTextInfo: TextInfoEntity?) {
        // The observed value must be non-null, and a null one throws NullPointerException here, as
        // in the negative and positive observers below.
        EaseTools.setTextInfo(mTitleView, titleTextInfo!!)
    }

    private fun onMainInfoChanged(mainTextInfo: TextInfoEntity) {
        mMainView.setText(mainTextInfo.text)
        // Places the cursor after the last character, using the field's own text length so the
        // index stays within what the field holds; e.g. "abc" puts it at 3.
        if (!TextUtils.isEmpty(mainTextInfo.text)) mMainView.setSelection(mMainView.text?.length ?: 0)
        mMainView.setTextColor(mainTextInfo.textColor)
        mMainView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextInfo.textSize)
    }

    private fun onNegativeInfoChanged(negativeTextInfo: TextInfoEntity?) {
        EaseTools.setTextInfo(mNegativeView, negativeTextInfo!!)
    }

    private fun onPositiveInfoChanged(positiveTextInfo: TextInfoEntity?) {
        EaseTools.setTextInfo(mPositiveView, positiveTextInfo!!)
    }

    override fun isCancel(): Boolean {
        return mViewModel.isCancel
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return mViewModel.isCanceledOnTouchOutside
    }

    override fun initListener(savedInstanceState: Bundle?) {
        mViewModel.mTitleTextInfo.observe(this, ::onTitleInfoChanged)
        mViewModel.mMainTextInfo.observe(this, ::onMainInfoChanged)
        mViewModel.mNegativeTextInfo.observe(this, ::onNegativeInfoChanged)
        mViewModel.mPositiveTextInfo.observe(this, ::onPositiveInfoChanged)
        mNegativeView.setOnClickListener {
            mViewModel.callback?.onNegative()
            dismiss()
        }
        mPositiveView.setOnClickListener {
            val mainText: String = mMainView.text.toString()
            mViewModel.callback?.onPositive(mainText)
            dismiss()
        }
        // Returns true for every action, so the field consumes them all, but only Done submits, in
        // the same way as the positive button.
        mMainView.setOnEditorActionListener { _: TextView, action: Int, _: KeyEvent? ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                val mainText: String = mMainView.text.toString()
                mViewModel.callback?.onPositive(mainText)
                dismiss()
            }
            true
        }
    }

    private lateinit var mTitleView: AppCompatTextView
    private lateinit var mMainView: AppCompatEditText
    private lateinit var mNegativeView: AppCompatTextView
    private lateinit var mPositiveView: AppCompatTextView

    override fun initView(cv: View, savedInstanceState: Bundle?) {
        mTitleView = cv.findViewById(R.id.tv_title)
        mMainView = cv.findViewById(R.id.tv_main)
        mNegativeView = cv.findViewById(R.id.btn_negative)
        mPositiveView = cv.findViewById(R.id.btn_positive)
    }


    private fun showSoftInput() {
        mMainView.isFocusable = true
        mMainView.isFocusableInTouchMode = true
        mMainView.requestFocus()
        // The keyboard request waits 400 ms after focus is requested, and if the fragment has lost
        // its context by then, the lambda returns without showing anything.
        Handler(Looper.getMainLooper()).postDelayed({
            val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return@postDelayed
            imm.showSoftInput(mMainView, InputMethodManager.SHOW_IMPLICIT)
        }, 400)
    }
}
