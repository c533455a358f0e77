/*
 * Lets the user view and change four image compression limits (max width, max height, max length
 * and step), which are stored under keys in the "conf_tool" SPTools store. initData reads each
 * stored value and hands its text to the matching view-model field. The observers registered in
 * initListener copy those fields into the four CustomInputView boxes. Pressing the submit button
 * parses the boxes, writes all four keys back and hands the combined outcome to saveResult, whose
 * observer shows either a success toast or a failure message. createViewBinding builds the binding
 * by hand from the inflated layout.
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
import com.drameto.tools.StringTools
import databinding.PictureCompressSettingBinding

class PictureCompressSettingActivity : BaseActivity<PictureCompressSettingBinding, PictureCompressSettingViewModel>() {

    companion object {
        const val defaultIndex: Int = 0
    }

    override fun initData(
        savedInstanceState: Bundle?
    ) {
        viewModel.apply {
            AppSettingsHolder.getInstance()
            // A width of zero or below, including the -1 default used when the key is absent, is
            // shown as the original-drawing string instead of a number.
            val cacheWidth = SPTools.getInstance("conf_tool").getInt("image_compress_max_width", -1)
            widthText.g(if (cacheWidth > 0) {
                cacheWidth.toString()
            } else {
                StringTools.getString(R.string.original_drawing)
            })
            AppSettingsHolder.getInstance()
            // Same display rule as width: a stored 1080 shows "1080", while a stored 0 or -1 shows
            // the original-drawing string.
            val cacheHeight = SPTools.getInstance("conf_tool").getInt("image_compress_max_height", -1)
            heightText.g(if (cacheHeight > 0) {
                cacheHeight.toString()
            } else {
                StringTools.getString(R.string.original_drawing)
            })
            AppSettingsHolder.getInstance()
            // Step and max length have no special display case, so absent keys simply show their
            // defaults, 15 and 500.
            val cacheStep = SPTools.getInstance("conf_tool").getInt("image_compress_step", 15)
            stepText.g(cacheStep.toString())
            AppSettingsHolder.getInstance()
            val cacheMaxLength = SPTools.getInstance("conf_tool").getLong("image_compress_max_length", 500L)
            sizeText.g(cacheMaxLength.toString())
        }
    }

    override fun initListener(
        savedInstanceState: Bundle?
    ) {
        viewModel.apply {
            // Each observer mirrors one view-model field into its input box, so any later value
            // set on the field replaces whatever the user had typed there.
            widthText.observe(this@PictureCompressSettingActivity, CallbackObserver({ text: String ->
                viewBinding.widthInput.setInputText(text)
            }, 5))
            heightText.observe(this@PictureCompressSettingActivity, CallbackObserver({ text: String ->
                viewBinding.heightInput.setInputText(text)
            }, 5))
            sizeText.observe(this@PictureCompressSettingActivity, CallbackObserver({ text: String ->
                viewBinding.sizeInput.setInputText(text)
            }, 5))
            stepText.observe(this@PictureCompressSettingActivity, CallbackObserver({ text: String ->
                viewBinding.stepInput.setInputText(text)
            }, 5))
            // success is forced non-null; on true the toast is given a finish time of 700 ms, and
            // on false the view model's post is called with the config_fail string.
            saveResult.observe(this@PictureCompressSettingActivity, CallbackObserver({ success: Boolean? ->
                if (success!!) {
                    EaseDialog.withToast(this@PictureCompressSettingActivity)
                        .setFinishTime(700L)
                        .show(R.string.config_finish)
                } else {
                    viewModel.post(R.string.config_fail, true)
                }
            }, 5))
        }
        BaseTools.setOnClickStableListener(viewBinding.btnSubmit) {
            viewModel.apply {
                val input1 = viewBinding.widthInput.inputText
                val input2 = viewBinding.heightInput.inputText
                val input3 = viewBinding.sizeInput.inputText
                val input4 = viewBinding.stepInput.inputText
                // Text that does not parse falls back to a default. For example, the
                // original-drawing string shown for an unset width gives null from toIntOrNull, so
                // -1 is stored and the next load shows the original-drawing string again. Size and
                // step fall back to 500 and 15, the same defaults used when loading.
                val width = input1?.toIntOrNull() ?: -1
                val height = input2?.toIntOrNull() ?: -1
                val maxSize = input3?.toLongOrNull() ?: 500L
                val step = input4?.toIntOrNull() ?: 15
                // every value is written before the results are combined
                AppSettingsHolder.getInstance()
                val widthSaved = SPTools.getInstance("conf_tool").putInt("image_compress_max_width", width)
                AppSettingsHolder.getInstance()
                val heightSaved = SPTools.getInstance("conf_tool").putInt("image_compress_max_height", height)
                AppSettingsHolder.getInstance()
                val lengthSaved = SPTools.getInstance("conf_tool").putLong("image_compress_max_length", maxSize)
                AppSettingsHolder.getInstance()
                val stepSaved = SPTools.getInstance("conf_tool").putInt("image_compress_step", step)
                // ok is true only when all four puts report success; one failed write is enough to
                // show the failure message.
                val ok = widthSaved && heightSaved && lengthSaved && stepSaved
                saveResult.g(ok)
            }
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_picture_compress_setting, null, false)
        // id always holds the view currently being looked up, so when a lookup yields null, id
        // still names that view and the exception reports its resource name; for example, a layout
        // lacking size_input fails with size_input's name.
        var id = R.id.btn_submit
        val btnSubmit = com.bumptech.glide.e_2.n(id, view) as SmallTextView?
        if (btnSubmit != null) {
            id = R.id.height_input
            val heightInput = com.bumptech.glide.e_2.n(id, view) as CustomInputView?
            if (heightInput != null) {
                id = R.id.size_input
                val sizeInput = com.bumptech.glide.e_2.n(id, view) as CustomInputView?
                if (sizeInput != null) {
                    id = R.id.step_input
                    val stepInput = com.bumptech.glide.e_2.n(id, view) as CustomInputView?
                    if (stepInput != null) {
                        id = R.id.width_input
                        val widthInput = com.bumptech.glide.e_2.n(id, view) as CustomInputView?
                        if (widthInput != null) {
                            // The layout's root view must be a LinearLayoutCompat, or this cast
                            // throws ClassCastException.
                            return PictureCompressSettingBinding(
                                view as LinearLayoutCompat,
                                btnSubmit,
                                heightInput,
                                sizeInput,
                                stepInput,
                                widthInput
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<PictureCompressSettingViewModel> {
        return PictureCompressSettingViewModel::class.java
    }
}
