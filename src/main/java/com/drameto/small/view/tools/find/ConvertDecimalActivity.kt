/*
 * Provides a decimal conversion screen backed by DecimalModeViewModel. createBinding inflates the
 * layout and wraps the input, mode selector, result view and done button in ConvertDecimalBinding,
 * throwing if one is missing. Clicks go to UiActionRunner instances, and bindEvents routes
 * selectedMode and resultData changes to ConvertDecimalCallback. onCall stores a mode chosen in
 * the picker dialog, which closes the loop from selector click to displayed mode.
 */
package com.drameto.small.view.tools.find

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
import com.drameto.small.viewmodel.DecimalModeViewModel
import com.drameto.tools.BaseTools
import app.binding2.ConvertDecimalBinding
import app.tools.dialog.ConvertDecimalCallback
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * 十进制转换器
 */
class ConvertDecimalActivity : SmallBaseActivity<ConvertDecimalBinding, DecimalModeViewModel>(),
    IDialogCallback {
    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun createBinding(): ConvertDecimalBinding {
        val view = layoutInflater.inflate(R.layout.activity_convert_decimal, null, false)
        // id names the view being looked up, so a failed lookup reports the right resource below.
        var id = R.id.btn_done
        val btnDone = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnDone != null) {
            id = R.id.input_decimal
            val inputDecimal = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
            if (inputDecimal != null) {
                id = R.id.select_decimal
                val selectDecimal = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
                if (selectDecimal != null) {
                    id = R.id.tv_result
                    val tvResult = ViewBindings.findChildViewById<View>(view, id) as CustomResultView?
                    if (tvResult != null) {
                        // The root is cast to NestedScrollView, so the layout root must be that
                        // type.
                        return ConvertDecimalBinding(
                            view as NestedScrollView,
                            inputDecimal,
                            tvResult,
                            selectDecimal,
                            btnDone
                        )
                    }
                }
            }
        }
        // Only reached when one of the four required views is null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getTitleResId() = R.string.convert_decimal

    override fun getViewModelClass(): Class<DecimalModeViewModel> = DecimalModeViewModel::class.java

    override fun initViews(binding: ConvertDecimalBinding, viewModel: DecimalModeViewModel) {
        // The selector's runner receives the activity and view model, while the done button's
        // runner receives the view model and binding. Each pair is tied to its action code, 6 or
        // 7.
        BaseTools.setOnClickStableListener(binding.selectDecimal, UiActionRunner(6, this, viewModel))
        BaseTools.setOnClickStableListener(binding.btnDone, UiActionRunner(7, viewModel, binding))
    }

    override fun bindEvents(binding: ConvertDecimalBinding, viewModel: DecimalModeViewModel) {
        // The callback indices here are 1 for selectedMode and 0 for resultData, the reverse of
        // ConvertLetterActivity.
        viewModel.selectedMode.observe(
            this,
            ObserverAdapter(ConvertDecimalCallback(binding, 1), 10)
        )
        viewModel.resultData.observe(
            this,
            ObserverAdapter(ConvertDecimalCallback(binding, 0), 10)
        )
    }

    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.PositiveMenuPickerEvent -> {
                // An empty pick list leaves the mode unchanged.
                if (event.list.isNotEmpty()) {
                    val myViewModel = getViewModel()
                    // Only the first entry is used, and it must be a MenuItemEntity or the cast
                    // throws.
                    val menuItemEntity = event.list[0] as MenuItemEntity
                    // The picked item goes to selectedMode, which the index-1 callback observes.
                    myViewModel.selectedMode.value = menuItemEntity
                }
            }
            else -> {}
        }
        // Returns true for every event, including the ones it ignores.
        return true
    }
}
