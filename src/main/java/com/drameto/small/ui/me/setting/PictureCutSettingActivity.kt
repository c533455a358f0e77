/*
 * Lets the user view and change the crop width and height, which are stored under keys in the
 * "conf_tool" SPTools store and both default to 720. initData loads the two values into view-model
 * fields, and the observers set up in initListener copy them into the input boxes. The submit
 * button parses the boxes, saves both keys and hands the combined result to saveResult, which
 * leads to a toast or a failure message. createViewBinding builds the binding from the inflated
 * layout and throws if a required view is absent.
 */
package com.drameto.small.ui.me.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.ui.me.about.agreement.CallbackObserver
import com.drameto.small.utils.AppSettingsHolder
import com.drameto.tools.BaseTools
import com.drameto.tools.SPTools
import databinding.PictureCutSettingBinding

class PictureCutSettingActivity : BaseActivity<PictureCutSettingBinding, PictureCutSettingViewModel>() {

    companion object {
        const val defaultIndex: Int = 0
    }

    override fun initData(
        savedInstanceState: Bundle?
    ) {
        viewModel.apply {
            AppSettingsHolder.getCutInstance()
            // Unlike the compression limits, these values have no special display case: any stored
            // number, even 0 or a negative one, is shown as it is.
            val cacheWidth = SPTools.getInstance("conf_tool").getInt("image_cut_width", 720)
            widthText.g(cacheWidth.toString())
            AppSettingsHolder.getCutInstance()
            val cacheHeight = SPTools.getInstance("conf_tool").getInt("image_cut_height", 720)
            heightText.g(cacheHeight.toString())
        }
    }

    override fun initListener(
        savedInstanceState: Bundle?
    ) {
        viewModel.apply {
            // Each observer overwrites its input box whenever its view-model field gets a new
            // value, replacing any text the user typed.
            widthText.observe(this@PictureCutSettingActivity, CallbackObserver({ text: String ->
                viewBinding.widthInput.setInputText(text)
            }, 6))
            heightText.observe(this@PictureCutSettingActivity, CallbackObserver({ text: String ->
                viewBinding.heightInput.setInputText(text)
            }, 6))
            // success is forced non-null; on true the toast is given a finish time of 700 ms, and
            // on false the view model's post is called with config_fail.
            saveResult.observe(this@PictureCutSettingActivity, CallbackObserver({ success: Boolean? ->
                if (success!!) {
                    EaseDialog.withToast(this@PictureCutSettingActivity)
                        .setFinishTime(700L)
                        .show(R.string.config_finish)
                } else {
                    viewModel.post(R.string.config_fail, true)
                }
            }, 6))
        }
        BaseTools.setOnClickStableListener(viewBinding.btnSubmit) {
            viewModel.apply {
                val input1 = viewBinding.widthInput.inputText
                val input2 = viewBinding.heightInput.inputText
                // Empty or non-numeric text, such as "" or "abc", falls back to 720, the same
                // default used on load, so a cleared box saves 720 and reloads as "720". Negative
                // text such as "-5" parses, so -5 is stored as it is.
                val width = input1?.toIntOrNull() ?: 720
                val height = input2?.toIntOrNull() ?: 720
                // every value is written before the results are combined
                AppSettingsHolder.getCutInstance()
                val widthSaved = SPTools.getInstance("conf_tool").putInt("image_cut_width", width)
                AppSettingsHolder.getCutInstance()
                val heightSaved = SPTools.getInstance("conf_tool").putInt("image_cut_height", height)
                // ok is true only when both puts report success; if either write fails, the
                // failure message is shown.
                val ok = widthSaved && heightSaved
                saveResult.g(ok)
            }
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_picture_cut_setting, null, false)
        // id tracks the view currently being looked up, so the thrown exception names the first
        // one missing; for example, a layout without height_input fails with height_input's
        // resource name.
        var id = R.id.btn_submit
        val btnSubmit = com.bumptech.glide.e_2.n(id, view) as SmallTextView?
        if (btnSubmit != null) {
            id = R.id.height_input
            val heightInput = com.bumptech.glide.e_2.n(id, view) as CustomInputView?
            if (heightInput != null) {
                id = R.id.width_input
                val widthInput = com.bumptech.glide.e_2.n(id, view) as CustomInputView?
                if (widthInput != null) {
                    // The layout's root must be a LinearLayoutCompat, or this cast throws
                    // ClassCastException.
                    return PictureCutSettingBinding(
                        view as LinearLayoutCompat,
                        btnSubmit,
                        heightInput,
                        widthInput
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<PictureCutSettingViewModel> {
        return PictureCutSettingViewModel::class.java
    }
}
