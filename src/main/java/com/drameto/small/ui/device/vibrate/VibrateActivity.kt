/*
 * Runs the vibrator continuously or intermittently for a chosen number of seconds, started and
 * stopped with one button. The view model holds the mode list, the isVibrating flag and
 * messageLiveData, which the observer set up in initData copies onto the button text. Starting a
 * run posts stopVibrateRunnable to the main handler after the duration. Pressing the button again
 * while vibrating cancels that callback and stops at once, and onDestroy also stops the vibrator.
 */
package com.drameto.small.ui.device.vibrate

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import binding.VibrateBinding
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.BaseTools
import com.drameto.tools.DeviceTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import e0.a_2

/**
 * 震动控制页面<br></br>
 *
 * 包括：<br></br>
 * 1.长续震动<br></br>
 * 2.间断震动<br></br>
 * 3.关闭震动<br></br>
 */
class VibrateActivity : BaseActivity<VibrateBinding, VibrateViewModel>() {

    /**
     * Kept as one instance so the button handler can cancel the pending timed stop with
     * removeCallbacks. It restores the idle state and puts the start label back on the button.
     */
    private val stopVibrateRunnable = Runnable {
        DeviceTools.cleanVibrate()
        viewModel.isVibrating = false
        viewModel.messageLiveData.value = StringTools.getString(R.string.vibrate_start)
    }

    override fun getViewModelClass(): Class<VibrateViewModel> {
        return VibrateViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.messageLiveData.observe(this) {
            binding.tvCommit.text = it
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Opens a single-choice dialog over menuList and hands the selection to
        // VibrateSelectCallback.
        BaseTools.setOnClickStableListener(binding.selectMode) {
            val builder = EaseDialog.withSingleDialog(this)
                .setTitleText(StringTools.getString(R.string.vibrate_1))
            builder.setList(viewModel.menuList).show(VibrateSelectCallback(this))
        }

        BaseTools.setOnClickStableListener(binding.tvCommit) {
            // Both fields are read before branching; the interval is used only in mode 102.
            val durationText = binding.inputDuration.getInputText()
            val intervalText = binding.inputInterval.getInputText()
            with(viewModel) {
                if (isVibrating) {
                    // Removes the pending timed stop first so it cannot fire later and cut short a
                    // run started afterwards.
                    ThreadTools.mainHandler.removeCallbacks(stopVibrateRunnable)
                    isVibrating = false
                    DeviceTools.cleanVibrate()
                    messageLiveData.value = StringTools.getString(R.string.vibrate_start)
                } else {
                    // Duration is in seconds. Empty, non-numeric, zero or negative input goes to
                    // the toast in the else branch.
                    val durationTime = durationText?.toIntOrNull()
                    if (durationTime != null && durationTime > 0) {
                        // 取最后一个选中的模式
                        var model = 0
                        for (item in menuList) {
                            if (item.isSelect) {
                                model = item.id
                            }
                        }
                        // 0 is left in model only when no menu item is selected.
                        if (model == 0) {
                            showToast(R.string.vibrate_2, true)
                        } else {
                            if (101 == model) {
                                isVibrating = true
                                messageLiveData.value = StringTools.getString(R.string.vibrate_stop)
                                //保持长续震动
                                DeviceTools.setVibrate(durationTime * 1000L)
                            } else if (102 == model) {
                                val intervalTime = intervalText?.toIntOrNull()
                                // A missing or non-numeric interval stops here with a toast,
                                // before the flag or label change.
                                if (intervalTime == null) {
                                    showToast(R.string.vibrate_3, true)
                                    // Leaves the with block, and with it the click handler, so no
                                    // stop is posted.
                                    return@with
                                }
                                isVibrating = true
                                messageLiveData.value = StringTools.getString(R.string.vibrate_stop)
                                //保持间断震动
                                DeviceTools.setIntermittentVibrate(intervalTime * 1000L)
                            }
                            // The stop is posted after the full duration in either mode; a
                            // duration of 10 posts it 10000 ms later.
                            ThreadTools.mainHandler.postDelayed(stopVibrateRunnable, durationTime * 1000L)
                        }
                    } else {
                        showToast(R.string.vibrate_1, true)
                    }
                }
            }
        }
    }

    override fun onCreateViewBinding(): a_2 {
        val inflate = layoutInflater.inflate(R.layout.activity_vibrate, null, false)
        // 查找必需的子视图，缺失时抛出异常
        var id = R.id.input_duration
        val inputDuration = e_2.n(id, inflate) as CustomInputView?
        if (inputDuration != null) {
            id = R.id.input_interval
            val inputInterval = e_2.n(id, inflate) as CustomInputView?
            if (inputInterval != null) {
                id = R.id.select_mode
                val selectMode = e_2.n(id, inflate) as CustomSelectView?
                if (selectMode != null) {
                    id = R.id.tv_commit
                    val tvCommit = e_2.n(id, inflate) as SmallTextView?
                    if (tvCommit != null) {
                        return VibrateBinding(
                            inflate as LinearLayoutCompat,
                            inputDuration,
                            inputInterval,
                            selectMode,
                            tvCommit
                        )
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any vibration still running when the page is destroyed.
        DeviceTools.cleanVibrate()
    }
}
