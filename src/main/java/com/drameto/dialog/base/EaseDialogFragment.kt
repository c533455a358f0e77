/*
 * Base for the library's dialogs: a subclass supplies a view binding plus listener and data setup,
 * and this class sizes and places the window in onStart. It takes the callback from the host in
 * onAttach and clears it in onDetach. The binding lives from onCreateView to onDestroyView, and
 * onDestroyView sends a dismiss event when the fragment is being removed.
 */
package com.drameto.dialog.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras

import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.tools.Tools

import androidx.viewbinding.ViewBinding

abstract class EaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    var iDialogCallback: IDialogCallback? = null
        private set

    private var mViewBinding: VB? = null
    open fun initDialogWidth(): Int {
        // Width is 70% of the window in landscape and 85% otherwise; for a 1000 px wide window
        // that gives 700 or 850.
        return if (Tools.isLandscape) (Tools.windowWidth * 0.7f).toInt()
        else (Tools.windowWidth * 0.85f).toInt()
    }

    open fun initDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun initCancelable(): Boolean {
        return false
    }

    open fun initGravity(): Int {
        return Gravity.CENTER
    }

    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initListener(viewBinding: VB?)

    abstract fun initData(viewBinding: VB?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked, so a parent fragment that implements the interface
        // leaves the callback null.
        if (context is IDialogCallback) {
            iDialogCallback = context
        }
    }

    override fun onStart() {
        // Attributes are set before super.onStart shows the dialog; the transparent background
        // lets the layout's own background show.
        dialog?.window?.apply {
            attributes.height = initDialogHeight()
            attributes.width = initDialogWidth()
            attributes.gravity = initGravity()
            attributes.dimAmount = 0.4f
            attributes.horizontalMargin = 0f
            attributes.verticalMargin = 0f
            attributes.x = 0
            attributes.y = 0
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setAttributes(attributes)
        }

        // Back-press cancel follows initCancelable (false by default), while a tap outside never
        // cancels.
        dialog?.setCancelable(initCancelable())
        dialog?.setCanceledOnTouchOutside(false)

        super.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mViewBinding = initViewBinding(inflater, container)
        return mViewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener(mViewBinding)
        initData(mViewBinding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // isRemoving is false when the view is torn down for a configuration change, so the
        // dismiss event fires only when the dialog is really leaving.
        if (isRemoving) iDialogCallback?.onCall(DialogEvent.DismissEvent(dialogTag))
        mViewBinding = null
    }

    override fun onDetach() {
        super.onDetach()
        iDialogCallback = null
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Every dismiss uses the state-loss variant, so it does not throw after the host has saved its
     * state.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    /**
     * Empty when shown without a tag, so events always carry a non-null string.
     */
    val dialogTag: String
        get() = tag.orEmpty()
}
