/*
 * Provides a letter conversion screen backed by LetterModeViewModel. createBinding inflates the
 * layout and requires the done button, mode selector, input and result views, throwing with the
 * missing view's name otherwise. Mode selection runs through an ActionDispatcher2 holding the
 * activity, and conversion runs through a UiActionRunner with the view model and binding. A
 * confirmed pick in the dialog sets the mode and clears the result, and the LiveData observers
 * update the screen.
 */
package com.drameto.small.view.tools.find

import app.action.ActionDispatcher2
import app.action.ObserverAdapter
import app.action.UiActionRunner
import androidx.core.widget.NestedScrollView
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.LetterModeViewModel
import com.drameto.tools.BaseTools
import app.binding2.ConvertLetterBinding
import app.tools.dialog.ConvertLetterCallback
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * 字母转换工具
 */
class ConvertLetterActivity : SmallBaseActivity<ConvertLetterBinding, LetterModeViewModel>(),
    IDialogCallback {
    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun createBinding(): ConvertLetterBinding {
        val view = layoutInflater.inflate(R.layout.activity_convert_letter, null, false)
        // id is updated before each lookup so the exception names whichever view was missing.
        var id = R.id.btn_done
        val btnDone = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnDone != null) {
            id = R.id.btn_select_mode
            val btnSelectMode = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
            if (btnSelectMode != null) {
                id = R.id.input_letter
                val inputLetter = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
                if (inputLetter != null) {
                    id = R.id.tv_result
                    val tvResult = ViewBindings.findChildViewById<View>(view, id) as CustomResultView?
                    if (tvResult != null) {
                        // The root must be a NestedScrollView or this cast throws.
                        return ConvertLetterBinding(
                            view as NestedScrollView,
                            inputLetter,
                            tvResult,
                            btnSelectMode,
                            btnDone
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getTitleResId() = R.string.convert_letter

    override fun getViewModelClass(): Class<LetterModeViewModel> = LetterModeViewModel::class.java

    override fun initViews(binding: ConvertLetterBinding, viewModel: LetterModeViewModel) {
        // This dispatcher gets the activity rather than the view model, so it acts on the activity
        // with code 2.
        BaseTools.setOnClickStableListener(binding.btnSelectMode, ActionDispatcher2(this, 2))
        BaseTools.setOnClickStableListener(binding.btnDone, UiActionRunner(8, viewModel, binding))
    }

    override fun bindEvents(binding: ConvertLetterBinding, viewModel: LetterModeViewModel) {
        // selectedMode uses callback index 0 and resultData uses index 1, the reverse of
        // ConvertDecimalActivity.
        viewModel.selectedMode.observe(
            this,
            ObserverAdapter(ConvertLetterCallback(binding, 0), 11)
        )
        viewModel.resultData.observe(
            this,
            ObserverAdapter(ConvertLetterCallback(binding, 1), 11)
        )
    }

    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.PositiveMenuPickerEvent -> {
                // With no picked entries, neither the mode nor the result changes.
                if (event.list.isNotEmpty()) {
                    val myViewModel = getViewModel()
                    // The first entry must be a MenuItemEntity, or the cast throws.
                    val menuItemEntity = event.list[0] as MenuItemEntity
                    // The mode is set before the result is cleared, so the mode observer runs
                    // while the old result is still shown, and the result observer then receives
                    // an empty string.
                    myViewModel.selectedMode.value = menuItemEntity
                    myViewModel.resultData.value = ""
                }
            }
            else -> {}
        }
        // Every dialog event is reported as handled.
        return true
    }
}
