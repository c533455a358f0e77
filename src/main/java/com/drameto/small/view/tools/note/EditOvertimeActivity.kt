/*
 * Edits one overtime record: its date, duration and description. The date selector and submit
 * button call triggerOvertime and submitOvertime with this activity. The picked date comes back
 * through onCall, which writes it to dateTimeLiveData, and the observer on that LiveData then
 * shows its date text. Duration and description flow from their LiveData into the inputs, and each
 * form value is handed to OvertimeDialogCallback. Deleting starts at the title icon through
 * ClickHandler and ends in onCall, which calls deleteOvertime only when a record is loaded.
 */
package com.drameto.small.view.tools.note

import androidx.core.widget.NestedScrollView
import app.callbacks.note.OvertimeDialogCallback
import app.ui.ClickHandler
import androidx.lifecycle.ViewModelProvider
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.media.viewmodel.SmallViewModelFactory
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.OvertimeRecordViewModel
import com.drameto.tools.BaseTools
import com.drameto.tools.ThreadTools
import app.binding2.EditOvertimeBinding
import android.view.View
import androidx.viewbinding.ViewBindings
class EditOvertimeActivity : SmallBaseActivity<EditOvertimeBinding, OvertimeRecordViewModel>(),
    IDialogCallback {
    override fun createBinding(): EditOvertimeBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_overtime, null, false)
        // id tracks the current lookup so the exception names the first missing view; the lookups
        // run with the submit button first, which differs from the constructor's argument order
        // below.
        var id = R.id.btn_submit
        val btnSubmit = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnSubmit != null) {
            id = R.id.input_overtime_extra
            val inputOvertimeExtra = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
            if (inputOvertimeExtra != null) {
                id = R.id.input_overtime_length
                val inputOvertimeLength = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
                if (inputOvertimeLength != null) {
                    id = R.id.select_overtime_date
                    val selectOvertimeDate = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
                    if (selectOvertimeDate != null) {
                        // Arguments follow the binding's constructor order, not the lookup order;
                        // the root must be a NestedScrollView or the cast throws
                        // ClassCastException.
                        return EditOvertimeBinding(
                            view as NestedScrollView,
                            inputOvertimeExtra,
                            inputOvertimeLength,
                            selectOvertimeDate,
                            btnSubmit
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<OvertimeRecordViewModel> {
        return OvertimeRecordViewModel::class.java
    }

    override fun getViewModelStoreProvider(): ViewModelProvider.Factory {
        // The factory is given this activity's intent and the value 1 in place of the default one.
        return SmallViewModelFactory(intent, 1)
    }

    override fun getTitleResId(): Int {
        return R.string.note_work
    }

    override fun initViews(binding: EditOvertimeBinding, viewModel: OvertimeRecordViewModel) {
        // Both handlers pass the activity itself to the view model.
        BaseTools.setOnClickStableListener(binding.btnSubmit) { viewModel.submitOvertime(this) }
        BaseTools.setOnClickStableListener(binding.selectOvertimeDate) { viewModel.triggerOvertime(this) }
        setTitleAction3(R.drawable.icon_delete) {
            // The title delete icon goes through ClickHandler with the value 9; the delete call
            // itself waits for the positive tips event in onCall.
            ClickHandler(this@EditOvertimeActivity, 9).onClick(it)
        }
    }

    override fun bindEvents(binding: EditOvertimeBinding, viewModel: OvertimeRecordViewModel) {
        // 1 deleted, 2 saved: toast and close
        viewModel.form.observe(this) { form ->
            OvertimeDialogCallback(this, 0).invoke(form)
        }
        // Shows only the date field of the stored value, and also runs when onCall stores a newly
        // picked value.
        viewModel.dateTimeLiveData.observe(this) { date ->
            viewBinding.selectOvertimeDate.setSelectText(date.date)
        }
        // The duration is shown as its toString text, so the input holds whatever form that
        // conversion gives.
        viewModel.durationLiveData.observe(this) { duration ->
            viewBinding.inputOvertimeLength.setInputText(duration.toString())
        }
        viewModel.descriptionLiveData.observe(this) { description ->
            viewBinding.inputOvertimeExtra.setInputText(description)
        }
    }

    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.PositiveDateTimePickerEvent -> {
                // Assigning value, unlike postValue, updates synchronously and must happen on the
                // main thread; it re-runs the dateTimeLiveData observer, which refreshes the
                // selector text.
                viewModel.dateTimeLiveData.value = event.datetime
            }

            is DialogEvent.PositiveTipsEvent -> {
                viewModel.run {
                    // When no record is loaded, overtime is null and confirming deletes nothing.
                    overtime?.let { record ->
                        deleteOvertime(record)
                    }
                }
            }

            else -> {}
        }
        // Every event is reported as handled, including the ones ignored above.
        return true
    }

}
