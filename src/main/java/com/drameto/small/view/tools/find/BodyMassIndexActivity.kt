/*
 * Builds the BMI form screen and wires it to BodyMassIndexViewModel. createBinding inflates the
 * layout and collects its required child views into a FormBinding, or throws if one is absent.
 * initViews attaches BodyMassIndexAction click handlers, and bindEvents makes four view-model
 * LiveData fields drive BodyMassIndexCallback updates on the binding. When the dialog picker
 * confirms a choice, onCall writes back into that view model, and the observers then refresh the
 * form.
 */
package com.drameto.small.view.tools.find

import app.action.ObserverAdapter
import android.text.SpannableString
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
import com.drameto.small.viewmodel.BodyMassIndexViewModel
import com.drameto.tools.BaseTools
import app.binding2.FormBinding
import app.tools.dialog.BodyMassIndexAction
import app.tools.dialog.BodyMassIndexCallback
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * 体重指数 身体质量指数 BMI (Body Mass Index)
 */
class BodyMassIndexActivity : SmallBaseActivity<FormBinding, BodyMassIndexViewModel>(),
    IDialogCallback {
    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun createBinding(): FormBinding {
        val view = layoutInflater.inflate(R.layout.activity_body_mass_index, null, false)
        // id is reassigned just before each lookup. If a lookup returns null, the chain stops and
        // id still names the missing view, which the exception below reports.
        var id = R.id.btn_select_type
        val btnSelectType = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
        if (btnSelectType != null) {
            id = R.id.input_height
            val inputHeight = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
            if (inputHeight != null) {
                id = R.id.input_weight
                val inputWeight = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
                if (inputWeight != null) {
                    id = R.id.tv_commit
                    val tvCommit = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                    if (tvCommit != null) {
                        id = R.id.tv_result
                        val tvResult = ViewBindings.findChildViewById<View>(view, id) as CustomResultView?
                        if (tvResult != null) {
                            // The root view is cast to NestedScrollView, so changing the layout's
                            // root element to another type fails here with a ClassCastException.
                            return FormBinding(
                                view as NestedScrollView,
                                inputHeight,
                                inputWeight,
                                tvResult,
                                btnSelectType,
                                tvCommit
                            )
                        }
                    }
                }
            }
        }
        // Reached only when some required child is null; the exception text carries that child's
        // resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getTitleResId() = R.string.find_bim

    override fun getViewModelClass(): Class<BodyMassIndexViewModel> = BodyMassIndexViewModel::class.java

    override fun initViews(binding: FormBinding, viewModel: BodyMassIndexViewModel) {
        // The selectView and titleView bindings share one handler class and differ only by the
        // index argument, 0 or 1.
        BaseTools.setOnClickStableListener(
            binding.selectView,
            BodyMassIndexAction(
                this,
                viewModel,
                0
            )
        )
        BaseTools.setOnClickStableListener(
            binding.titleView,
            BodyMassIndexAction(
                this,
                viewModel,
                1
            )
        )
    }

    override fun bindEvents(binding: FormBinding, viewModel: BodyMassIndexViewModel) {
        // Each LiveData gets its own BodyMassIndexCallback. Heights use index 3 and weights use
        // index 2, so the index does not follow the order of the calls.
        viewModel.resultLiveData.observe(
            this,
            ObserverAdapter(BodyMassIndexCallback(binding, 0), 7)
        )
        viewModel.selectedItem.observe(
            this,
            ObserverAdapter(BodyMassIndexCallback(binding, 1), 7)
        )
        viewModel.heightLiveData.observe(
            this,
            ObserverAdapter(BodyMassIndexCallback(binding, 3), 7)
        )
        viewModel.weightLiveData.observe(
            this,
            ObserverAdapter(BodyMassIndexCallback(binding, 2), 7)
        )
    }

    /**
     * Returns true for every event, including the ones it ignores.
     */
    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.PositiveMenuPickerEvent -> {
                // An empty pick list leaves the result and the selection unchanged.
                if (event.list.isNotEmpty()) {
                    val myViewModel = getViewModel()
                    // Only the first picked entry is used; a non-MenuItemEntity element throws
                    // ClassCastException.
                    val menuItemEntity = event.list[0] as MenuItemEntity
                    // The result is cleared before the selection is set. Because LiveData value
                    // assignment notifies active observers at once, the result observer sees the
                    // empty text before the selection observer runs.
                    myViewModel.resultLiveData.value = SpannableString("")
                    myViewModel.selectedItem.value = menuItemEntity
                }
            }
            else -> {}
        }
        return true
    }
}
