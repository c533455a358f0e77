/*
 * Creates a solid-colour image from an entered width and height, with the colour, size and result
 * held in ColorPickerViewModel. The colour button opens a picker whose result arrives in onCall
 * and is written to colorData. The submit button hands the raw width and height text to
 * taskCreateColorImage. In bindEvents, colorData passes through updateColor before reaching the
 * binding, and the stored width and height flows are turned into LiveData so they can fill the
 * inputs.
 */
package com.drameto.small.view.tools.image

import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import app.navigation.ViewFinder
import app.binding2.ActivityCreateColorImageBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.ColorPickerViewModel
import com.drameto.tools.BaseTools
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * <Pre>
 * 生成纯色图 Activity。
 * 提供宽高输入、颜色选择以及预览。
 * </Pre>
 */
class SolidColorActivity : SmallBaseActivity<ActivityCreateColorImageBinding, ColorPickerViewModel>(),
    IDialogCallback {
    companion object {
        const val REQUEST_CODE = 0
    }

    override fun initViews(binding: ActivityCreateColorImageBinding, viewModel: ColorPickerViewModel) {
        BaseTools.setOnClickStableListener(binding.btnSelectColor) {
            viewModel.onPickColor(this)
        }
        BaseTools.setOnClickStableListener(binding.btnSubmit) {
            // Both inputs are passed as unparsed text, so the view model must handle empty or
            // non-numeric entries.
            viewModel.taskCreateColorImage(binding.inputWidth.inputText, binding.inputHeight.inputText)
        }
        setTitleAction2(R.drawable.icon_save) {
            // Saving goes through the view model's onSaveClick, which is looked up again at click
            // time.
            getViewModel<ColorPickerViewModel>().onSaveClick()
        }
        setTitleAction3(R.drawable.icon_history) {
            ViewFinder.openAlbum(this, 1001)
        }
    }

    override fun bindEvents(binding: ActivityCreateColorImageBinding, viewModel: ColorPickerViewModel) {
        viewModel.resultData.observe(this) { binding.handleStateEvent(it) }
        // map runs updateColor on each new colour only while the result is observed, and
        // binding.updateColor receives the mapped value rather than the raw int.
        viewModel.colorData.map(viewModel::updateColor)
                .observe(this) { binding.updateColor(it) }
        // asLiveData collects the width flow only while the LiveData is active, which here means
        // while this activity is at least STARTED, and lazyColors.value is read separately for
        // each flow.
        viewModel.lazyColors.value.solidImageWidth.asLiveData()
                .observe(this) { binding.updateWidth(it) }
        viewModel.lazyColors.value.solidImageHeight.asLiveData()
                .observe(this) { binding.updateHeight(it) }

    }

    override fun getTitleResId(): Int {
        return R.string.create_color_image
    }

    override fun createBinding(): ActivityCreateColorImageBinding {
        val view = layoutInflater.inflate(R.layout.activity_create_color_image, null, false)
        // 依次查找布局中必需的视图，缺失时抛出异常。
        var viewId = R.id.btn_select_color
        // viewId is updated before each required lookup, so the exception names the view that
        // failed, while guide_tag is an optional lookup that is not passed to the binding.
        val btnSelectColor = ViewBindings.findChildViewById<View>(view, viewId) as CustomSelectView?
        if (btnSelectColor != null) {
            viewId = R.id.btn_submit
            val btnSubmit = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
            if (btnSubmit != null) {
                val guideline = ViewBindings.findChildViewById<View>(view, R.id.guide_tag) as Guideline?
                viewId = R.id.input_height
                val inputHeight = ViewBindings.findChildViewById<View>(view, viewId) as CustomInputView?
                if (inputHeight != null) {
                    viewId = R.id.input_width
                    val inputWidth = ViewBindings.findChildViewById<View>(view, viewId) as CustomInputView?
                    if (inputWidth != null) {
                        viewId = R.id.iv_preview
                        val ivPreview = ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView?
                        if (ivPreview != null) {
                            return ActivityCreateColorImageBinding(
                                view as ConstraintLayout,
                                btnSelectColor,
                                btnSubmit,
                                inputHeight,
                                inputWidth,
                                ivPreview
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when one of the five required views is missing.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<ColorPickerViewModel> {
        return ColorPickerViewModel::class.java
    }

    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.PositiveColorPickerEvent -> {
                // Only colorData is set here, and the preview updates through the mapped observer.
                // For example, a=128, r=0, g=0, b=255 gives 0x800000FF, half-transparent blue, and
                // no new image is created until submit is pressed.
                getViewModel<ColorPickerViewModel>().colorData.setValue(
                        Color.argb(
                                event.a,
                                event.r,
                                event.g,
                                event.b
                        )
                )
            }
            else -> {
            }
        }
        // Every dialog event is reported as handled, even when nothing is done with it.
        return true
    }
}
