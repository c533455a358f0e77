/*
 * Form for creating or editing a card note with title, number and description fields. When a
 * positive "id" extra is present, FilterSaveTask runs on an IO thread, and the title, number and
 * subTitle LiveData observers copy its values into the inputs. On submit, title and number must be
 * non-empty before CreateCardTask runs. Its submitResult sets RESULT_OK and shows a success toast.
 * When an "id" extra other than -1 is present, the menu shows a delete icon that opens a delete
 * confirmation.
 */
package com.drameto.small.ui.note.card

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.ui.device.info.FilterSaveTask
import com.drameto.small.ui.find.create_random.CreateCardTask
import com.drameto.small.ui.me.about.agreement.CallbackObserver
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import databinding.EditCardBinding

class EditCardActivity: BaseActivity<EditCardBinding,EditCardViewModel>() {

    override fun initData(savedInstanceState: Bundle?) {
        // 判断是否是编辑
        val id: Long = intent.getLongExtra("id", -1)
        if (id > 0) ThreadTools.executeToIo(FilterSaveTask(viewModel, id,15,false))
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // 标题
        viewModel.title.observe(this, CallbackObserver({ viewBinding.inputTitle.setInputText(it) },10))
        // 编号
        viewModel.number.observe(this, CallbackObserver({ viewBinding.inputNumber.setInputText(it) },10))
        // 说明
        viewModel.subTitle.observe(this, CallbackObserver({ viewBinding.inputSubTitle.setInputText(it) },10))
        // 提交结果
        viewModel.submitResult.observe(this, CallbackObserver({
            // 结果返回
            setResult(Activity.RESULT_OK)
            EaseDialog.withToast(this).setFinishTime(700).show(R.string.submit_success)
        },10))

        // 提交
        BaseTools.setOnClickStableListener(viewBinding.tvCommit) {
            val title: String? = viewBinding.inputTitle.getInputText()
            var number: String? = viewBinding.inputNumber.getInputText()
            var subTitle: String? = viewBinding.inputSubTitle.getInputText()

            // A null number or description becomes an empty string, so only title can still reach
            // the checks as null.
            number = number ?: ""
            subTitle = subTitle ?: ""

            // Checks run in order: a missing title is reported first, then a missing number; an
            // empty description still lets the card be created.
            when {
                StringTools.isEmpty(title) -> viewModel.showMessage(R.string.note_card_create_1, true)
                StringTools.isEmpty(number) -> viewModel.showMessage(R.string.note_card_create_2, true)
                else -> ThreadTools.executeToIo(CreateCardTask(viewModel, title,subTitle,number))
            }
        }
    }

    override fun applySystemBars(isDarkMode: Boolean) {
        super.applySystemBars(isDarkMode)
        // The delete icon depends only on whether the "id" extra differs from -1, and is set after
        // the base class has applied the system bars.
        if (intent.getLongExtra("id", -1) != -1L)  titleView?.setMenuResources(R.drawable.icon_delete)
    }

    override fun createViewBinding(): EditCardBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_card, null, false)
        // id is reassigned before each lookup so the exception names the first view that failed;
        // for example, a layout lacking input_title reports input_title even though input_number
        // and input_sub_title were found.
        var id = R.id.input_number
        val inputNumber = e_2.n(id, view) as CustomInputView?
        if (inputNumber != null) {
            id = R.id.input_sub_title
            val inputSubTitle = e_2.n(id, view) as CustomInputView?
            if (inputSubTitle != null) {
                id = R.id.input_title
                val inputTitle = e_2.n(id, view) as CustomInputView?
                if (inputTitle != null) {
                    id = R.id.tv_commit
                    val tvCommit = e_2.n(id, view) as SmallTextView?
                    if (tvCommit != null) {
                        return EditCardBinding(view as LinearLayoutCompat, inputNumber, inputSubTitle, inputTitle, tvCommit)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun getViewModelClass(): Class<EditCardViewModel> = EditCardViewModel::class.java

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        // Nothing is deleted here; DeleteConfirmCallback receives the choice when the warning
        // dialog is confirmed.
        EaseDialog.withWarnDialog(this).setMainText(R.string.delete_record)
            .setPositiveText(R.string.btn_delete).show(DeleteConfirmCallback(this))
    }
}
