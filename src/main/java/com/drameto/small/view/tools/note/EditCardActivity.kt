/*
 * Edits or deletes a single card through CardDetailViewModel. createBinding finds the three input
 * fields and the commit button, and fails on the first one that is missing. The view model comes
 * from a factory that is given the launching intent. initViews sends the whole binding to saveCard
 * on commit and routes the title delete icon through ClickHandler. bindEvents copies the view
 * model's strings into the inputs and passes eventTrigger values to ActionDispatcher, and onCall
 * answers a positive tips dialog event by calling deleteCard.
 */
package com.drameto.small.view.tools.note

import androidx.core.widget.NestedScrollView
import app.action.ActionDispatcher
import app.ui.ClickHandler
import androidx.lifecycle.ViewModelProvider
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.media.viewmodel.SmallViewModelFactory
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.CardDetailViewModel
import com.drameto.tools.BaseTools
import com.drameto.tools.ThreadTools
import app.binding2.EditCardBinding
import android.view.View
import androidx.viewbinding.ViewBindings
class EditCardActivity : SmallBaseActivity<EditCardBinding, CardDetailViewModel>(),
    IDialogCallback {

    override fun createBinding(): EditCardBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_card, null, false)
        // id always holds the view currently being looked up, so a failed lookup names that first
        // missing view. For example, if input_number is found but input_sub_title is not, the
        // exception names input_sub_title.
        var id = R.id.input_number
        val inputNumber = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
        if (inputNumber != null) {
            id = R.id.input_sub_title
            val inputSubTitle = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
            if (inputSubTitle != null) {
                id = R.id.input_title
                val inputTitle = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
                if (inputTitle != null) {
                    id = R.id.tv_commit
                    val tvCommit = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                    if (tvCommit != null) {
                        // Reached only when all four views are found; the root must be a
                        // NestedScrollView or the cast throws ClassCastException.
                        return EditCardBinding(
                            view as NestedScrollView,
                            inputNumber,
                            inputSubTitle,
                            inputTitle,
                            tvCommit
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<CardDetailViewModel> {
        return CardDetailViewModel::class.java
    }

    /**
     * Replaces the default factory with one that receives this activity's intent and the value 1.
     */
    override fun getViewModelStoreProvider(): ViewModelProvider.Factory {
        return SmallViewModelFactory(intent, 1)
    }

    override fun getTitleResId(): Int {
        return R.string.note_card_add
    }

    override fun initViews(binding: EditCardBinding, viewModel: CardDetailViewModel) {
        BaseTools.setOnClickStableListener(binding.tvCommit) {
            // The binding itself is passed rather than extracted text, so saveCard works with the
            // views as they stand at the moment of the tap.
            viewModel.saveCard(binding)
        }
        setTitleAction3(R.drawable.icon_delete) {
            // The delete icon's click goes to ClickHandler with this activity and the value 8; the
            // deleteCard call itself happens in onCall.
            ClickHandler(this@EditCardActivity, 8).onClick(it)
        }
    }

    override fun bindEvents(binding: EditCardBinding, viewModel: CardDetailViewModel) {
        // The loaded card comes as three strings: title, number and description
        viewModel.cardLiveData.observe(this) { title ->
            binding.inputTitle.setInputText(title)
        }
        // Each observer only writes its own field, so a later emission overwrites whatever the
        // user has typed there.
        viewModel.saveLiveData.observe(this) { number ->
            binding.inputNumber.setInputText(number)
        }
        viewModel.deleteLiveData.observe(this) { description ->
            binding.inputSubTitle.setInputText(description)
        }
        // 1 deleted, 2 saved: toast and close
        viewModel.eventTrigger.observe(this) { tips ->
            ActionDispatcher(this, 18).invoke(tips)
        }
    }

    /**
     * Only a positive tips event triggers deleteCard; every event, whether handled or not, returns
     * true.
     */
    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.PositiveTipsEvent -> {
                viewModel.run {
                    deleteCard()
                }
            }

            else -> {}
        }
        return true
    }
}
