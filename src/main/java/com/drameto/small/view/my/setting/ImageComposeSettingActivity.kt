/*
 * Builds a form with width and delay inputs, a ratio selector and a submit button. widthFlow and
 * delayFlow are turned into LiveData and, together with selectedItem, pushed into the binding
 * through BindingAction handlers; configResult goes to an ActionDispatcher. The activity is also
 * the dialog callback. A confirmed menu pick is written to selectedItem, and its observer then
 * renders it, so the view model holds the chosen item.
 */
package com.drameto.small.view.my.setting

import androidx.viewbinding.ViewBindings
import android.view.View
import app.action.ActionDispatcher
import app.action.ActionDispatcher2
import action.BindingAction
import app.action.ObserverAdapter
import app.action.UiActionRunner
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.asLiveData
import app.binding2.ImageComposeSettingBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.ImageComposeSettingViewModel
import com.drameto.tools.BaseTools

class ImageComposeSettingActivity : SmallBaseActivity<ImageComposeSettingBinding,
        ImageComposeSettingViewModel>(), IDialogCallback {

    override fun getTitleResId(): Int = R.string.conflate_gif

    override fun createBinding(): ImageComposeSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_picture_animation_setting, null, false)
        // 依次查找必需的子视图，缺失时报告其资源名
        var id = R.id.btn_select_ratio
        val selectRatioView = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
        if (selectRatioView != null) {
            id = R.id.btn_submit
            val submitButton = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
            if (submitButton != null) {
                id = R.id.delay_input
                val delayInput = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
                if (delayInput != null) {
                    id = R.id.width_input
                    val widthInput = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
                    if (widthInput != null) {
                        // The constructor order differs from the lookup order: delay input, width
                        // input, ratio selector, submit button.
                        return ImageComposeSettingBinding(view as NestedScrollView, delayInput, widthInput,
                            selectRatioView, submitButton)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ImageComposeSettingViewModel> {
        return ImageComposeSettingViewModel::class.java
    }

    override fun initViews(binding: ImageComposeSettingBinding, viewModel: ImageComposeSettingViewModel) {
        // Both clicks go through setOnClickStableListener; the submit handler is given both the
        // view model and this activity.
        BaseTools.setOnClickStableListener(binding.selectRatioView, ActionDispatcher2(this, 0))
        BaseTools.setOnClickStableListener(binding.submitButton, UiActionRunner(0, viewModel, this))
    }

    override fun bindEvents(binding: ImageComposeSettingBinding, viewModel: ImageComposeSettingViewModel) {
        // asLiveData collects each flow only while the LiveData has active observers, so
        // collection follows this activity's lifecycle.
        viewModel.widthFlow.asLiveData().observe(this, ObserverAdapter(BindingAction(binding, 0), 0))
        viewModel.delayFlow.asLiveData().observe(this, ObserverAdapter(BindingAction(binding, 1), 0))
        viewModel.selectedItem.observe(this, ObserverAdapter(BindingAction(binding, 2), 0))

        viewModel.configResult.observe(this, ObserverAdapter(ActionDispatcher(this, 0), 0))
    }

    companion object {
        const val initialCode = 0
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Only a positive menu-picker event is handled. An empty list leaves the selection
        // unchanged, and the first entry must be a MenuItemEntity, or the cast throws.
        if (event is DialogEvent.PositiveMenuPickerEvent) {
            if (event.list.isNotEmpty()) {
                val menuItemEntity = event.list[0] as MenuItemEntity
                viewModel.selectedItem.value = menuItemEntity
            }
        }
        // Returns true for every event, including the ones it ignores.
        return true
    }
}
