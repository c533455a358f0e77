/*
 * Edits three image-merge settings, output width, frame delay and size ratio, stored as ints in
 * the conf_tool SPTools store under image_merge_width, image_merge_delay and image_merge_ratio.
 * initData reads them into the view model's LiveData, defaulting to 480, 400 and the RATIO1_1
 * value, and marks the matching ratio option as selected. initListener mirrors those LiveData
 * values into the input views and opens a single-choice dialog over ratioOptions. On submit it
 * checks the inputs, writes all three values back and posts the combined outcome to
 * viewModel.result, which shows either a success toast or a failure message.
 */
package com.drameto.small.ui.me.setting

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.ui.image.conflate.ImageMergeSizeMode
import com.drameto.small.ui.me.about.agreement.CallbackObserver
import com.drameto.small.utils.SettingManager
import com.drameto.tools.BaseTools
import com.drameto.tools.SPTools
import e0.ViewBinding
import M1.PictureAnimationSettingBinding

class PictureAnimationSettingActivity : BaseActivity<PictureAnimationSettingBinding, PictureAnimationSettingViewModel>() {

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_picture_animation_setting, null, false)
        // id always holds the last id looked up, so when a lookup returns null the exception below
        // names the view that is missing.
        var id = R.id.btn_select_ratio
        val btnSelectRatio = e_2.n(id, view) as CustomSelectView?
        if (btnSelectRatio != null) {
            id = R.id.btn_submit
            val btnSubmit = e_2.n(id, view) as SmallTextView?
            if (btnSubmit != null) {
                id = R.id.delay_input
                val delayInput = e_2.n(id, view) as CustomInputView?
                if (delayInput != null) {
                    id = R.id.width_input
                    val widthInput = e_2.n(id, view) as CustomInputView?
                    if (widthInput != null) {
                        // Constructor order differs from lookup order: the delay input comes
                        // before the width input.
                        return PictureAnimationSettingBinding(
                            view as LinearLayoutCompat,
                            delayInput,
                            widthInput,
                            btnSelectRatio,
                            btnSubmit
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<PictureAnimationSettingViewModel> {
        return PictureAnimationSettingViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        SettingManager.getInstance()
        // Stored as ints but placed in the view model as strings, because the input views take
        // text.
        viewModel.width.value = SPTools.getInstance("conf_tool").getInt("image_merge_width", 480).toString()
        SettingManager.getInstance()
        viewModel.delay.value = SPTools.getInstance("conf_tool").getInt("image_merge_delay", 400).toString()
        SettingManager.getInstance()
        val selectRatio = SPTools.getInstance("conf_tool").getInt("image_merge_ratio", ImageMergeSizeMode.RATIO1_1.ratiValue)
        // Marks each option whose id equals the stored value as selected. If none matches, every
        // option ends up unselected and ratioTitle keeps its prior value.
        viewModel.ratioOptions.forEach {
            if (it.id == selectRatio) {
                it.isSelect = true
                viewModel.ratioTitle.value = it.title
            } else {
                it.isSelect = false
            }
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        viewModel.width.observe(this, CallbackObserver({
            viewBinding.widthInput.setInputText(it)
        }, 4))
        viewModel.delay.observe(this, CallbackObserver({
            viewBinding.delayInput.setInputText(it)
        }, 4))
        viewModel.ratioTitle.observe(this, CallbackObserver({
            viewBinding.btnSelectRatio.setSelectText(it)
        }, 4))
        viewModel.result.observe(this, CallbackObserver({
            if (it) {
                // The toast closes after 700 ms.
                EaseDialog.withToast(this).setFinishTime(700L).show(R.string.config_finish)
            } else {
                viewModel.showMessage(R.string.config_fail, true)
            }
        }, 4))

        BaseTools.setOnClickStableListener(viewBinding.btnSelectRatio) {
            EaseDialog.withSingleDialog(this)
                .setList(viewModel.ratioOptions).setTitleText(R.string.select)
                .show(SelectRatioListener(this))
        }

        BaseTools.setOnClickStableListener(viewBinding.btnSubmit) {
            val inputWidth = viewBinding.widthInput.getInputText()
            val inputDelay = viewBinding.delayInput.getInputText()

            // A null or non-numeric entry parses to null and takes the default. For example, width
            // text "abc" gives 480; "0" or "-5" parse but are replaced with 480 on the next lines;
            // "600" stays 600.
            val parsedWidth = inputWidth?.toIntOrNull() ?: 480
            val parsedDelay = inputDelay?.toIntOrNull() ?: 400
            // Non-positive input falls back to the defaults
            val width = if (parsedWidth > 0) parsedWidth else 480
            val delay = if (parsedDelay > 0) parsedDelay else 400

            // first throws NoSuchElementException when no option is marked selected, so one option
            // must be selected before submitting.
            val selectId = viewModel.ratioOptions.first { it.isSelect }.id
            // Ids that match no known mode fall back to RATIO1_1, so the stored ratio is always
            // one of these four enum values.
            val mergeMode = when (selectId) {
                ImageMergeSizeMode.RATIO1_1.ratiValue -> ImageMergeSizeMode.RATIO1_1
                ImageMergeSizeMode.RATIO3_2.ratiValue -> ImageMergeSizeMode.RATIO3_2
                ImageMergeSizeMode.RATIO3_4.ratiValue -> ImageMergeSizeMode.RATIO3_4
                ImageMergeSizeMode.RATIO16_9.ratiValue -> ImageMergeSizeMode.RATIO16_9
                else -> ImageMergeSizeMode.RATIO1_1
            }
            SettingManager.getInstance()
            // Each putInt result is kept as a Boolean so that the combined outcome can report a
            // failed write.
            val widthSaved = if (width > 0) {
                SPTools.getInstance("conf_tool").putInt("image_merge_width", width)
            } else {
                false
            }
            SettingManager.getInstance()
            val delaySaved = if (delay > 0) {
                SPTools.getInstance("conf_tool").putInt("image_merge_delay", delay)
            } else {
                false
            }
            SettingManager.getInstance()
            val ratioSaved = SPTools.getInstance("conf_tool").putInt("image_merge_ratio", mergeMode.ratiValue)
            // True only if all three writes succeeded; any false leads to the config_fail message.
            viewModel.result.value = (widthSaved && delaySaved && ratioSaved)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
