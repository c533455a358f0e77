/*
 * Provides a random-generation screen backed by CharacterViewModel. createBinding inflates the
 * layout and requires the submit button, two inputs, the random-type selector and the result view,
 * or throws with the missing view's name. The selector and submit clicks go to UiActionRunner
 * codes 11 and 12, and bindEvents shows resultLiveData and resultData through
 * CreateRandomCallback. onCall passes the dialog's picked list to the view model's trigger.
 */
package com.drameto.small.view.tools.find

import app.action.ObserverAdapter
import app.action.UiActionRunner
import androidx.core.widget.NestedScrollView
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.CharacterViewModel
import com.drameto.tools.BaseTools
import app.binding2.CreateRandomBinding
import app.tools.dialog.CreateRandomCallback
import android.view.View
import androidx.viewbinding.ViewBindings
//随机生成工具
class CreateRandomActivity : SmallBaseActivity<CreateRandomBinding, CharacterViewModel>(),
    IDialogCallback {
    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun createBinding(): CreateRandomBinding {
        val view = layoutInflater.inflate(R.layout.activity_create_random, null, false)
        // id follows each lookup so that the final exception names the first missing view.
        var id = R.id.btn_submit
        val btnSubmit = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnSubmit != null) {
            id = R.id.input_char_code
            val inputCharCode = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
            if (inputCharCode != null) {
                id = R.id.input_group_code
                val inputGroupCode = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
                if (inputGroupCode != null) {
                    id = R.id.select_random
                    val selectRandom = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
                    if (selectRandom != null) {
                        id = R.id.tv_result
                        val tvResult = ViewBindings.findChildViewById<View>(view, id) as CustomResultView?
                        if (tvResult != null) {
                            // The root view must be a NestedScrollView for this cast to succeed.
                            return CreateRandomBinding(
                                view as NestedScrollView,
                                inputCharCode,
                                inputGroupCode,
                                tvResult,
                                selectRandom,
                                btnSubmit
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getTitleResId() = R.string.create_random

    override fun getViewModelClass(): Class<CharacterViewModel> = CharacterViewModel::class.java

    override fun initViews(binding: CreateRandomBinding, viewModel: CharacterViewModel) {
        // The selector's runner gets the activity and view model, while the submit runner gets the
        // view model and binding.
        BaseTools.setOnClickStableListener(binding.selectRandom, UiActionRunner(11, this, viewModel))
        BaseTools.setOnClickStableListener(binding.btnSubmit, UiActionRunner(12, viewModel, binding))
    }

    override fun bindEvents(binding: CreateRandomBinding, viewModel: CharacterViewModel) {
        // The two result LiveData share one callback class, told apart by index 0 or 1.
        viewModel.resultLiveData.observe(
            this,
            ObserverAdapter(CreateRandomCallback(binding, 0), 13)
        )
        viewModel.resultData.observe(
            this,
            ObserverAdapter(CreateRandomCallback(binding, 1), 13)
        )
    }

    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.PositiveMenuPickerEvent -> {
                // Unlike the other picker screens, there is no empty check and no cast. The whole
                // list, empty or not, is forwarded as is.
                val myViewModel = getViewModel()
                // trigger is not observed in this activity, so whatever reacts to it sits outside
                // these bindings.
                myViewModel.trigger.value = event.list
            }
            else -> {}
        }
        // Returns true for every event, handled or not.
        return true
    }
}
