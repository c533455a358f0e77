/*
 * Lists Collect records in a vertical list with thin dividers, and sends clicks, long clicks and
 * confirm-dialog results to dispatcher objects. applyStatusBarStyle builds the adapter over
 * viewModel.items. initViews then attaches listeners to it, and bindEvents connects two view-model
 * streams to adapter notifiers. A positive confirmation dialog carries a list position in its tag,
 * and onCall turns that position into a background MediaWorkTask for the matching Collect.
 */
package com.drameto.small.view.my

import app.adapter.MultiTypeAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ListenerDispatcher
import app.collect.CollectAdapterNotifier
import com.drameto.basis.R as BasisR
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.entity.db.Collect
import com.drameto.small.view.ItemClickDispatcher
import com.drameto.small.viewmodel.ListLoadViewModel
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import com.drameto.tools.ThreadTools
import app.binding2.RecyclerContainerBinding
import app.binding.FunctionObserver
import android.view.View
import androidx.viewbinding.ViewBindings
class CollectActivity : SmallBaseActivity<RecyclerContainerBinding, ListLoadViewModel>(), IDialogCallback {

    /**
     * Assigned only in applyStatusBarStyle. Because it is lateinit, initViews and onCall throw
     * UninitializedPropertyAccessException if they run before that assignment.
     */
    lateinit var mAdapter: MultiTypeAdapter

    override fun initViews(binding: RecyclerContainerBinding, viewModel: ListLoadViewModel) {
        mAdapter.onItemClickListener = ItemClickDispatcher(2, this, viewModel)
        mAdapter.onItemLongClickListener = ListenerDispatcher(this, 20)
    }

    override fun bindEvents(binding: RecyclerContainerBinding, viewModel: ListLoadViewModel) {
        // Both observers are tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed. The two notifiers differ only by their selector
        // argument.
        viewModel.countLiveData.observe(this, FunctionObserver(CollectAdapterNotifier(this, 0), 7))
        viewModel.eventHolder.observe(this, FunctionObserver(CollectAdapterNotifier(this, 1), 7))
    }

    override fun applyStatusBarStyle(binding: RecyclerContainerBinding, viewModel: ListLoadViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        val collectAdapter = MultiTypeAdapter(7, viewModel.items)
        mAdapter = collectAdapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.addItemDecoration(SmallDividerItem(ConvertTools.toDpPx(1.0f), ColorTools.getColor(BasisR.color.md_theme_outlineVariant)))
        viewBinding.recyclerView.adapter = mAdapter
    }

    override fun getTitleResId(): Int {
        return R.string.me_collect
    }

    override fun createBinding(): RecyclerContainerBinding {
        val view = layoutInflater.inflate(R.layout.activity_collect, null, false)
        val id = R.id.rv_me_collect
        // If the layout lacks rv_me_collect, the thrown message names the missing resource instead
        // of failing later with a bare cast error.
        val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return RecyclerContainerBinding(view as ConstraintLayout, recyclerView)
    }

    override fun getViewModelClass(): Class<ListLoadViewModel> {
        return ListLoadViewModel::class.java
    }

    override fun onCall(event: DialogEvent): Boolean {
        return when (event) {
            is DialogEvent.PositiveTipsEvent -> {
                // The tag holds the item's list position as text, so "3" picks items[3]. An empty
                // tag, or a position past the end where getOrNull returns null, does nothing, and
                // every event is still reported as handled.
                if (event.tag.isNotEmpty()) (mAdapter.items.getOrNull(event.tag.toInt()) as Collect?)?.let { ThreadTools.executeToIo(MediaWorkTask(viewModel, it, 2)) }
                true
            }

            else -> true
        }
    }
}
