/*
 * Lets the user pick a vibration mode and submit input. Two click handlers delegate to
 * UiActionRunner, and a dialog callback stores the picked mode. The view model's LiveData drives
 * the commit button text, the selector label and the interval input's visibility.
 */
package com.drameto.small.view.tools.device

import app.action.UiActionRunner
import app.binding2.VibrateBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.VibrateViewModel
import com.drameto.tools.BaseTools

/**
 * 手机震动
 */
class VibrateActivity : SmallBaseActivity<VibrateBinding, VibrateViewModel>(), IDialogCallback {

    override fun createBinding(): VibrateBinding = VibrateBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<VibrateViewModel>? = VibrateViewModel::class.java

    override fun getTitleResId(): Int = R.string.device_vibrate

    override fun initViews(binding: VibrateBinding, viewModel: VibrateViewModel) {
        binding.apply {
            BaseTools.setOnClickStableListener(selectView) {
                UiActionRunner(3, this@VibrateActivity, viewModel).invoke()
            }
            BaseTools.setOnClickStableListener(commitView) {
                // The raw text of both inputs is read, including the interval field while
                // modeState has hidden it.
                UiActionRunner(4, binding, viewModel).invoke()
            }
        }
    }

    override fun bindEvents(binding: VibrateBinding, viewModel: VibrateViewModel) {
        viewModel.run {
            enabledState.observe(this@VibrateActivity) {
                // enabledState must hold a String here, and modeState below must hold an Int
                // usable as a view visibility, or these casts throw.
                binding.commitView.text = it as String
            }
            selectedMode.observe(this@VibrateActivity) {
                binding.selectView.setSelectText(it.title)
            }
            modeState.observe(this@VibrateActivity) {
                binding.inputInterval.visibility = it as Int
            }
        }
    }

    override fun onCall(event: DialogEvent): Boolean {
        if (event is DialogEvent.PositiveMenuPickerEvent) {
            if (event.list.isNotEmpty()) {
                getViewModel().run {
                    val entity = event.list[0]
                    selectedMode.value = entity
                    // Selection flags are rewritten across the whole list, so every mode whose id
                    // equals the picked entry's id becomes selected and all others are cleared.
                    // Only the first picked entry is used.
                    modes.forEach { it.select = it.id == entity.id }
                }
            }
        }
        // Every event is reported as handled, including other event types and empty picks.
        return true
    }

    companion object {

        const val DEFAULT_VALUE6 = 0x00

    }

}
