/*
 * Shows collected items in a vertical staggered grid, four columns in landscape and two otherwise,
 * under a toolbar padded below the system bars. A tap opens the item's tool through ToolHandler,
 * and a long press hands it to the host activity if that activity implements
 * OnToolSelectedListener. View model events become adapter notifications. mAdapter is set only in
 * initView, so the listener and observer setup must run after it.
 */
package com.drameto.small.view.collect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings

import com.drameto.small.R
import com.drameto.small.base.BaseSmallFragment
import com.drameto.small.viewmodel.CollectionViewModel
import com.drameto.small.widget.ToolbarView
import com.drameto.tools.ActivityTools

import adapters.CollectionAdapter
import databinding.CollectionBinding

class CollectionFragment : BaseSmallFragment<CollectionBinding, CollectionViewModel>() {

    lateinit var mAdapter: CollectionAdapter

    override fun getViewModelClass() = CollectionViewModel::class.java

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CollectionBinding {
        val view = inflater.inflate(R.layout.fragment_collection, container, false)
        // Bind the required child views; the id that is missing ends up in the error message
        var id = R.id.rv_collect
        val rvCollect = ViewBindings.findChildViewById<RecyclerView>(view, id)
        // If rvCollect is missing, id is still R.id.rv_collect; if only the title is missing, id
        // is R.id.title.
        if (rvCollect != null) {
            id = R.id.title
            val title = ViewBindings.findChildViewById<ToolbarView>(view, id)
            if (title != null) {
                // A root that is not a ConstraintLayout throws ClassCastException here.
                return CollectionBinding(view as ConstraintLayout, rvCollect, title)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(binding: CollectionBinding?, viewModel: CollectionViewModel) {
        if (binding != null) {
            // Only the top system-bar inset is used, as toolbar padding, and the insets are
            // returned unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.title.setPadding(0, bars.top, 0, 0)
                insets
            }
        }
        binding?.title?.setBackState(false)

        // The adapter gets viewModel.collects, the same list the view model's broadcast receiver
        // changes.
        mAdapter = CollectionAdapter(viewModel.collects).apply {
            initAdapter()
        }

        binding?.rvCollect?.layoutManager = if (ActivityTools.isLandscape()) {
            StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        } else {
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }

        binding?.rvCollect?.let {
            it.adapter = mAdapter
        }
    }

    override fun setupAdapterListeners(binding: CollectionBinding, viewModel: CollectionViewModel) {
        // position indexes viewModel.collects, so the adapter's order must match that list.
        mAdapter.onItemClick = { view: View, position: Int ->
            ToolHandler.open(requireContext(), viewModel.collects[position].createTool())
        }

        // Returning true marks the long press as handled even if the activity lacks the listener.
        mAdapter.onItemLongClick = { view: View, position: Int ->
            if (requireActivity() is OnToolSelectedListener) {
                (requireActivity() as OnToolSelectedListener).onToolSelected(
                    viewModel.collects[position].createTool()
                )
            }
            true
        }
    }

    override fun observeViewModel(binding: CollectionBinding, viewModel: CollectionViewModel) {
        viewModel.itemsInsertedEvent.observe(this) {
            // The count refers to items already appended to the end of the list, so the range
            // starts at itemCount minus the count: 5 items after one add gives
            // notifyItemRangeInserted(4, 1).
            mAdapter.notifyItemRangeInserted(mAdapter.itemCount - it, it)
        }
        viewModel.itemRemovedEvent.observe(this) {
            // Null, the event's starting value, is skipped.
            it?.let { index -> mAdapter.notifyItemRemoved(index) }
        }
        viewModel.itemChangedEvent.observe(this) {
            it?.let { index -> mAdapter.notifyItemChanged(index) }
        }
    }
}
