/*
 * Edits one overtime record: its date, its length as a whole number and a free-text extra. An "id"
 * extra in the starting intent picks an existing record, and when it is above zero
 * LoadOvertimeTask runs with the view model. The view model's date, length and extra values are
 * copied into the matching views. Submit checks the input and runs SubmitOvertimeTask, and
 * submitResult then sets RESULT_OK for the caller. The title's delete menu opens a warning dialog.
 */
package com.drameto.small.ui.note.overtime

import M1.ActivityEditOvertimeBinding
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.DateTimeType
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.ui.album.SubmitOvertimeTask
import com.drameto.tools.BaseTools
import com.drameto.tools.ThreadTools
import e0.ViewBinding

class EditOvertimeActivity : BaseActivity<ActivityEditOvertimeBinding, CollectionViewModel>() {
    override fun initData(savedInstanceState: Bundle?) {
        val intent = intent
        // -1 is the default when no id was passed, which marks a new record; that case loads
        // nothing.
        val id = intent.getLongExtra("id", -1)
        if (id > 0) ThreadTools.executeToIo(LoadOvertimeTask(viewModel, id))
    }

    override fun initListener(savedInstanceState: Bundle?) {
        viewModel.date.e(this) { viewBinding.selectOvertimeDate.setSelectText(it.date) }
        // The length is shown as its decimal text, so 8 becomes "8".
        viewModel.length.e(this) { viewBinding.inputOvertimeLength.setInputText(it.toString()) }
        viewModel.extra.e(this) { viewBinding.inputOvertimeExtra.setInputText(it) }
        viewModel.submitResult.e(this) {
            // The result is set before the toast, so the caller gets RESULT_OK once this screen
            // finishes.
            setResult(RESULT_OK)
            EaseDialog.withToast(this).setFinishTime(700).show(R.string.submit_success)
        }
        BaseTools.setOnClickStableListener(viewBinding.selectOvertimeDate) {
            // The picker opens in date-only mode on the chosen date, or on today's date when none
            // has been picked yet.
            EaseDialog.withDateTimePicker(this)
                .setSelDateTime(viewModel.date.d() ?: EaseDateTimeEntity.today)
                .setModel(DateTimeType.PICKER_DATE)
                .show(ImageCompressCallback(this))
        }
        BaseTools.setOnClickStableListener(viewBinding.btnSubmit) {
            // toIntOrNull gives null for empty text or for text such as "1.5" or "abc", and the
            // checks below reject that null.
            val length: Int? = viewBinding.inputOvertimeLength.getInputText()?.toIntOrNull()
            // A null extra becomes an empty string, so the task always gets text.
            val extra: String = viewBinding.inputOvertimeExtra.getInputText() ?: ""
            // A date must be picked and the length must be a number before saving
            if (viewModel.date.d() == null) {
                // The date is checked first, so with no date and a bad length only the date tip
                // shows.
                viewModel.showTip(R.string.note_add_overtime_2, true)
            } else if (length == null) {
                viewModel.showTip(R.string.note_add_overtime_1, true)
            } else {
                ThreadTools.executeToIo(SubmitOvertimeTask(viewModel, length, extra))
            }
        }
    }

    override fun applySystemBars(isNightMode: Boolean) {
        super.applySystemBars(isNightMode)
        val id = intent.getLongExtra("id", -1)
        // The delete icon appears for any id extra other than -1.
        if (id != -1L) titleView?.setMenuResources(R.drawable.icon_delete)
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_overtime, null, false)
        // Binds the layout by hand, failing on the first missing child view
        var missingId = R.id.btn_submit
        // missingId always holds the id looked up last, so the exception below names the first
        // child that came back null; if the length input is missing, it names
        // input_overtime_length.
        val btnSubmit = com.bumptech.glide.e_2.n(missingId, view) as SmallTextView?
        if (btnSubmit != null) {
            missingId = R.id.input_overtime_extra
            val inputOvertimeExtra = com.bumptech.glide.e_2.n(missingId, view) as CustomInputView?
            if (inputOvertimeExtra != null) {
                missingId = R.id.input_overtime_length
                val inputOvertimeLength = com.bumptech.glide.e_2.n(missingId, view) as CustomInputView?
                if (inputOvertimeLength != null) {
                    missingId = R.id.select_overtime_date
                    val selectOvertimeDate = com.bumptech.glide.e_2.n(missingId, view) as CustomSelectView?
                    if (selectOvertimeDate != null) {
                        // The root must be a LinearLayoutCompat, or this cast throws
                        // ClassCastException.
                        return ActivityEditOvertimeBinding(
                            view as LinearLayoutCompat,
                            inputOvertimeExtra,
                            inputOvertimeLength,
                            selectOvertimeDate,
                            btnSubmit
                        )
                    }
                }
            }
        }
        // This is reached only when one lookup returned null, and getResourceName turns that id
        // into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<CollectionViewModel> =
        CollectionViewModel::class.java

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        // The warning dialog is shown with an AlbumListEntity made from this activity.
        EaseDialog.withWarnDialog(this)
            .setMainText(R.string.delete_record)
            .setPositiveText(R.string.btn_delete)
            .show(AlbumListEntity(this))
    }
}
