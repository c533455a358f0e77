/*
 * Builds a two-item menu screen. createBinding finds both CustomItemRootView items or throws,
 * naming the missing id. initViews gives them this activity with the numbers 4001 and 4002. onCall
 * passes dialog events to dialogDispatcher and reports them handled.
 */
package com.drameto.small.view.tools

import androidx.appcompat.widget.LinearLayoutCompat
import android.view.View
import androidx.viewbinding.ViewBindings
import app.binding2.ItemRootBinding
import com.drameto.small.viewmodel.EmptyViewModel
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.CollectTagCallback
import com.drameto.small.utils.bindItemClicks

class NoteEditRootActivity : SmallBaseActivity<ItemRootBinding,EmptyViewModel>(), IDialogCallback {

    val dialogDispatcher=CollectTagCallback()

    override fun getTitleResId(): Int {
        return R.string.record_edit
    }

    override fun createBinding(): ItemRootBinding {
        val view = layoutInflater.inflate(R.layout.activity_note_edit_root, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported by name
        var id = R.id.btn_card_note
        // If btn_card_note is missing, the second lookup is skipped and id still names
        // btn_card_note. If only btn_card_work is missing, id names that one. A view of another
        // class fails the cast with ClassCastException.
        val firstItemRoot = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
        if (firstItemRoot != null) {
            id = R.id.btn_card_work
            val secondItemRoot = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
            if (secondItemRoot != null) {
                // btn_card_note becomes firstItemRoot and btn_card_work becomes secondItemRoot, so
                // in initViews 4001 goes to the former. The root must be a LinearLayoutCompat.
                return ItemRootBinding(view as LinearLayoutCompat, firstItemRoot, secondItemRoot)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun initViews(binding: ItemRootBinding, viewModel: EmptyViewModel) {
        binding.firstItemRoot.bindItemClicks(this,4001)
        binding.secondItemRoot.bindItemClicks(this,4002)
    }

    override fun bindEvents(binding: ItemRootBinding, viewModel: EmptyViewModel) {
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Returns true in every case, whatever the dispatcher does.
        dialogDispatcher.onCall(event)
        return true
    }
}
