/*
 * Shows a tips dialog with a title, a main text and two buttons, driven by a TipsViewModel. The
 * builder and callback given to the constructor are passed to the view model in initData. The view
 * model's four LiveData text fields are then observed and written into the views found in
 * initView. Each button click calls the matching callback method and then dismisses the dialog.
 * Most hooks read mViewModel or the views, so initViewModel and initView must run before initData,
 * initListener and the cancel queries.
 */
package com.drameto.dialog.modal.tips

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.drameto.dialog.R
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.dialog.callback.ITipsModalCallback
import com.drameto.dialog.tools.EaseTools

/**
 * Both parameters are null when the fragment is created through the no-argument constructor.
 */
class TipsDialog(
    private val mBuilder: TipsBuilder? = null,
    private val mCallback: ITipsModalCallback? = null
): BaseDialogFragment() {

    private lateinit var mViewModel: TipsViewModel

    private lateinit var mTitleView: AppCompatTextView
    private lateinit var mMainView: AppCompatTextView
    private lateinit var mNegativeView: AppCompatTextView
    private lateinit var mPositiveView: AppCompatTextView

    /**
     * Empty extras mean the view model is created without the fragment's arguments or saved-state
     * data.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun initAdapter(savedInstanceState: Bundle?) {

    }

    override fun initAnimations(): Int {
        return EaseTools.animations
    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.setBuilder(mBuilder, mCallback)
    }

    override fun initGravity(): Int {
        return EaseTools.gravity
    }

    override fun initLayout(): Int {
        return R.layout.ease_materail_tips_layout
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Each observer is tied to this fragment's lifecycle, and each non-null assertion throws
        // if the view model posts null.
        mViewModel.mTitleTextInfo.observe(this) {
            EaseTools.setTextInfo(mTitleView, it!!)
        }
        mViewModel.mMainTextInfo.observe(this) {
            EaseTools.setTextInfo(mMainView, it!!)
        }
        mViewModel.mNegativeTextInfo.observe(this) {
            EaseTools.setTextInfo(mNegativeView, it!!)
        }
        mViewModel.mPositiveTextInfo.observe(this) {
            EaseTools.setTextInfo(mPositiveView, it!!)
        }

        mNegativeView.setOnClickListener {
            onNegativeClick(it)
        }
        mPositiveView.setOnClickListener {
            onPositiveClick(it)
        }
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        mTitleView = rootView.findViewById(R.id.tv_title)
        mMainView = rootView.findViewById(R.id.tv_main)
        mNegativeView = rootView.findViewById(R.id.btn_negative)
        mPositiveView = rootView.findViewById(R.id.btn_positive)
    }

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(TipsViewModel::class.java)
    }

    /**
     * Delegates to the view model, so mViewModel must already be set when the base class asks.
     */
    override fun isCancel(): Boolean {
        return mViewModel.isCancel()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return mViewModel.isCanceledOnTouchOutside()
    }

    /**
     * The callback is read from the view model, not from mCallback, and may be null. The dialog
     * closes either way.
     */
    private fun onNegativeClick(view: View){
        val callback = mViewModel.getCallback()
        callback?.onNegative()
        dismiss()
    }

    private fun onPositiveClick(view: View){
        val callback = mViewModel.getCallback()
        callback?.onPositive()
        dismiss()
    }
}
