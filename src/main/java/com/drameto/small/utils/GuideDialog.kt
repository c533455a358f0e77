/*
 * Bottom dialog that shows a guide hint taken from the msg argument, with one button. In initData
 * the message and the optional guideCallback are copied into GuideViewModel. In initListener,
 * messageData is observed to fill the hint, and a click calls the stored callback before
 * dismissing. The lateinit fields need initViewModel to run before initData and initListener, and
 * initView to run before the observer fires.
 */
package com.drameto.small.utils

import N1.f_2
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.small.R
import com.drameto.small.ui.me.about.agreement.CallbackObserver
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools

class GuideDialog : BaseDialogFragment() {

    lateinit var tv_guide_hint: AppCompatTextView
    lateinit var btn_guide: AppCompatTextView
    lateinit var mViewModel: GuideViewModel
    /**
     * Only read in initData, so it must be set before that runs; a later assignment never reaches
     * the view model.
     */
    var guideCallback: GuideCallback? = null

    override fun initLayout(): Int = R.layout.dialog_guide

    override fun initView(view: View, savedInstanceState: Bundle?) {
        tv_guide_hint = view.findViewById(R.id.tv_guide_hint)
        btn_guide = view.findViewById(R.id.btn_guide)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val viewModel = mViewModel
        val message = arguments?.getString("msg")
        if (!StringTools.isEmpty(message)) {
            val messageData = viewModel.messageData
            // The argument is passed on only when messageData holds no nonempty value, so an
            // existing message is kept.
            if (!StringTools.isNotEmpty(messageData.value)) {
                messageData.g(message!!)
            }
        }
        val callbackHolder = mViewModel
        guideCallback?.let { callbackHolder.callback = it }
    }

    override fun initViewModel() {
        mViewModel = f_2(this).x(GuideViewModel::class.java)
    }

    override fun initAdapter(savedInstanceState: Bundle?) {

    }

    override fun initListener(savedInstanceState: Bundle?) {
        mViewModel.messageData.observe(this, CallbackObserver({ message: String? ->
            tv_guide_hint.text = message
        }, 17))
        BaseTools.setOnClickStableListener(btn_guide) {
            // With no callback stored, the button just dismisses the dialog.
            mViewModel.callback?.onGuideClick()
            dismiss()
        }
    }

    override fun initAnimations(): Int = com.drameto.dialog.R.style.BottomAnimation

    override fun initGravity(): Int = Gravity.BOTTOM

    override val isCancel: Boolean
        get() = true

    override val isCanceledOnTouchOutside: Boolean
        get() = false

}
