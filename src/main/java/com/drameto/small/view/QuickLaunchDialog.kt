/*
 * Asks whether to reopen the tool named in its arguments, using the tips box layout. The negative
 * and positive buttons both record -1 through ToolRepository inside the dialog's lifecycle scope
 * and dismiss only after that. The positive button also starts the activity that ToolRegistry maps
 * to the stored tool id.
 */
package com.drameto.small.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.small.R
import com.drameto.small.repo.ToolRepository
import com.drameto.small.utils.ToolRegistry
import com.drameto.tools.format
import databinding.FragmentTipsBoxDialogBinding
import kotlinx.coroutines.launch

class QuickLaunchDialog : EaseDialogFragment() {

    private val repository by lazy { ToolRepository() }

    override fun initData(binding: ViewBinding?) {
        (binding as FragmentTipsBoxDialogBinding?)?.tvTitle?.apply {
            // A missing tool_name puts an empty string in the title instead of null.
            text = format(R.string.tips_open_tools, arguments?.getString("tool_name").orEmpty())
        }
    }

    override fun initListener(binding: ViewBinding?) {
        val tipsBinding = binding as FragmentTipsBoxDialogBinding?
        tipsBinding?.btnNeutral?.setOnClickListener { view -> view.isSelected = !view.isSelected }
        tipsBinding?.btnNegative?.setOnClickListener {
            lifecycleScope.launch {
                repository.recordSelection(-1)
                dismiss()
            }
        }
        tipsBinding?.btnPositive?.setOnClickListener {
            lifecycleScope.launch {
                repository.recordSelection(-1)
                // With no arguments the id falls back to -1, and no activity is started.
                val toolId = arguments?.getInt("tool_id") ?: -1
                if (toolId != -1) {
                    activity?.let {
                        it.startActivity(Intent(activity, ToolRegistry.activityClassFor(toolId)))
                    }
                }
                dismiss()
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentTipsBoxDialogBinding.inflate(inflater, container, false)
    }

}
