/*
 * Shows a dialog with a single message line and no buttons or listeners. The Builder stores the
 * message in the arguments and shows the fragment under a tag, and initData copies the message
 * into the view.
 */
package com.drameto.dialog.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.dialog.databinding.FragmentLoadingDialogBinding
import com.drameto.dialog.tools.Tools
import kotlin.math.min

class LoadingDialog : EaseDialogFragment<FragmentLoadingDialogBinding>() {
    companion object {
        private const val TAG_LOADING_DIALOG = "LoadingDialog"
        private const val KEY_MSG = "key_msg"
    }

    /**
     * Takes 45% of the smaller window side, so the width is the same in portrait and landscape: a
     * 1080 by 2340 window gives 486.
     */
    override fun initDialogWidth(): Int {
        return (min(
            Tools.getWindowWidth(),
            Tools.getWindowHeight()
        ) * 0.45f).toInt()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoadingDialogBinding {
        return FragmentLoadingDialogBinding.inflate(inflater, container, false)
    }

    override fun initListener(binding: FragmentLoadingDialogBinding?) {
    }

    override fun initData(binding: FragmentLoadingDialogBinding?) {
        arguments?.let {
            // Null when the key is absent, which leaves the view empty. The Builder always stores
            // a string, empty by default.
            val msg = it.getString(KEY_MSG)
            binding?.tvMain?.text = msg
        }
    }

    class Builder {
        private var msg = ""

        fun setMsg(msg: String): Builder {
            this.msg = msg
            return this
        }

        fun show(fm: FragmentManager, tag: String = TAG_LOADING_DIALOG): LoadingDialog {
            // Returning the existing LoadingDialog keeps one loading dialog per tag, and it keeps
            // its old message; setMsg on a new Builder does not update it.
            val dialog = fm.findFragmentByTag(tag)
            if (dialog is LoadingDialog) {
                return dialog
            }

            val args = Bundle()
            args.putString(KEY_MSG, msg)

            val fragment = LoadingDialog()
            fragment.arguments = args
            fragment.show(fm, tag)

            return fragment
        }
    }
}
