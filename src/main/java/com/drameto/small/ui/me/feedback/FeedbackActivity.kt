/*
 * Lists feedback entries with 1 dp dividers. Tapping an entry opens FeedbackInfoActivity with that
 * entry passed as a Parcelable extra. Data comes from a LoadCollectionTask run on an IO thread,
 * which fills the view model's feedbacks. The observer then replaces the adapter's list with each
 * emission. The adapter is created in initAdapter and read by the click handler and the observer,
 * so it must exist before either runs.
 */
package com.drameto.small.ui.me.feedback

import adapters.CardNoteAdapter
import bindings.ActivityFeedbackBinding
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.e_2
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.entity.FeedbackListEntity
import com.drameto.small.ui.main.collection.LoadCollectionTask
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import com.drameto.tools.ThreadTools

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding, FeedbackViewModel>() {

    lateinit var adapter: CardNoteAdapter

    override fun initAdapter(savedInstanceState: Bundle?) {
        adapter = CardNoteAdapter(4)
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SmallDividerItem(ConvertTools.toDpPx(1.0f), ColorTools.getColor(R.color.colorDivider)))
            adapter = this@FeedbackActivity.adapter
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Only the middle argument, the tapped item, is used, and a null item does nothing.
        adapter.clickCallback = {_ , item, _ ->
            item?.let {
                // The cast assumes every item is a FeedbackListEntity, and any other type throws
                // ClassCastException.
                val info = it as FeedbackListEntity
                // The key must match the one FeedbackInfoActivity reads, or the detail screen
                // receives null and stays blank.
                startActivity(Intent(this, FeedbackInfoActivity::class.java).putExtra("feedback_info", info))
            }
        }
        // Each emitted list wholly replaces the adapter's data.
        viewModel.feedbacks.observe(this) { list ->
            adapter.setData(list)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ThreadTools.executeToIo(LoadCollectionTask(viewModel, 3, false))
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        val id = R.id.rv_feedback
        // finds the child view with the given id, or null when it is missing
        val recyclerView = e_2.n(id, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(id)
            // Failing here surfaces a layout mismatch at creation time with the missing view's
            // name.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityFeedbackBinding(view as LinearLayoutCompat, recyclerView)
    }

    override fun getViewModelClass(): Class<FeedbackViewModel> = FeedbackViewModel::class.java

    companion object {
        const val defaultValue = 0
    }

}
