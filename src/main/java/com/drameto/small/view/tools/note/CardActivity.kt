/*
 * Shows the stored cards in a vertical list and lets the user open, copy or add one. createBinding
 * inflates the layout and wraps its root and list. applyStatusBarStyle creates the adapter and
 * attaches it with a divider. initViews wires item taps, the copy button and the add action onto
 * that adapter, and bindEvents pushes each list emitted by cardData into it. Because
 * cardNoteAdapter is lateinit and set only in applyStatusBarStyle, that method has to run before
 * initViews and bindEvents touch it.
 */
package com.drameto.small.view.tools.note

import app.adapter.MultiTypeAdapter
import android.content.ClipData
import android.content.ClipboardManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.CardViewModel
import com.drameto.tools.ConvertTools
import app.binding2.GridBinding
import app.card.dao.Card
import recycler.OnItemClickListener
import android.view.View
import androidx.viewbinding.ViewBindings
class CardActivity : SmallBaseActivity<GridBinding, CardViewModel>() {

    /**
     * Assigned only in applyStatusBarStyle; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardNoteAdapter: MultiTypeAdapter

    override fun createBinding(): GridBinding {
        // Inflated with no parent, so layout params on the root are not applied here; the root
        // must be a ConstraintLayout or the cast below throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_card_note, null, false)
        val rvCardNote = R.id.rv_card_note
        // A missing list view fails at once with its resource name in the message, instead of
        // surfacing later as a null dereference.
        val recyclerView = ViewBindings.findChildViewById<View>(view, rvCardNote) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(rvCardNote)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return GridBinding(view as ConstraintLayout, recyclerView)
    }

    override fun getViewModelClass(): Class<CardViewModel> {
        return CardViewModel::class.java
    }

    override fun getTitleResId(): Int {
        return R.string.note_card
    }

    override fun applyStatusBarStyle(
        binding: GridBinding,
        viewModel: CardViewModel
    ) {
        super.applyStatusBarStyle(binding, viewModel)
        cardNoteAdapter = MultiTypeAdapter(1)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The divider is given 12dp converted to pixels for the current screen density.
        viewBinding.recyclerView.addItemDecoration(SmallDividerItem(ConvertTools.toDpPx(12f)))
        viewBinding.recyclerView.adapter = cardNoteAdapter
    }

    override fun initViews(binding: GridBinding, viewModel: CardViewModel) {
        // Only Card rows respond; any other item type matches no branch and the tap does nothing.
        // A Card tap opens the editor in edit mode for that card's id, with the camera not opened
        // automatically.
        cardNoteAdapter.onItemClickListener = OnItemClickListener { adapter, _, position ->
            when (val data = adapter.items[position]) {
                is Card -> {
                    CardOptions.goToEditCard(
                        this,
                        CardOptions.TYPE_EDIT,
                        data.id,
                        false
                    )
                }
            }
        }
        // Copies the card's number as plain text, labelled with its title, then shows a
        // confirmation toast; if getSystemService returned null, the !! would throw before
        // anything is copied.
        cardNoteAdapter.addChildClickViewIds(R.id.btn_copy) { adapter, _, position ->
            when (val data = adapter.items[position]) {
                is Card -> {
                    with(getSystemService(ClipboardManager::class.java)!!) {
                        setPrimaryClip(
                            ClipData.newPlainText(
                                data.title,
                                data.number
                            )
                        )
                    }
                    viewModel.showToast(R.string.copy_to_clipboard)
                }
            }
        }
        // Add mode passes id 0 together with TYPE_ADD, and the camera is not opened automatically.
        setTitleAction3(R.drawable.icon_add) {
            CardOptions.goToEditCard(
                context = this,
                type = CardOptions.TYPE_ADD,
                id = 0,
                autoOpenCamera = false
            )
        }
    }

    override fun bindEvents(binding: GridBinding, viewModel: CardViewModel) {
        // Each emitted list replaces the adapter's items; observing with this activity as owner
        // ties delivery to its lifecycle, so nothing arrives after it is destroyed.
        viewModel.cardData.observe(this) { list ->
            cardNoteAdapter.setItems(list)
        }
    }

}
