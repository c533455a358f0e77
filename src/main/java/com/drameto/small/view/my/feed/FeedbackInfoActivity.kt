/*
 * Displays one feedback entry passed in the launching intent: its title goes into a text view and
 * its issue list into a RecyclerView backed by a MultiTypeAdapter. Nothing is observed and no
 * clicks are wired, so the content is fixed once applyStatusBarStyle has read the extra.
 */
package com.drameto.small.view.my.feed

import androidx.viewbinding.ViewBindings
import android.view.View
import app.adapter.MultiTypeAdapter
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.FeedbackInfoBinding
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.FeedbackListEntity
import com.drameto.tools.ActivityTools
import com.drameto.small.viewmodel.EmptyViewModel

class FeedbackInfoActivity : SmallBaseActivity<FeedbackInfoBinding, EmptyViewModel>() {

    lateinit var adapter: MultiTypeAdapter

    override fun getTitleResId(): Int = R.string.feedback
    override fun createBinding(): FeedbackInfoBinding {
        val view = layoutInflater.inflate(R.layout.activity_feedback_info, null, false)
        // 依次查找必需的子视图，缺失时报告其资源名
        var id = R.id.rv_feedback_info
        val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.tv_title
            val titleView = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
            if (titleView != null) {
                // The root must be a LinearLayoutCompat, or this cast throws.
                return FeedbackInfoBinding(view as LinearLayoutCompat, recyclerView, titleView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun applyStatusBarStyle(binding: FeedbackInfoBinding, viewModel: EmptyViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        adapter = MultiTypeAdapter(4)
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified so that the activity's adapter is assigned, not the RecyclerView's own
            // property.
            adapter = this@FeedbackInfoActivity.adapter
        }
        // When no extra is stored under feedback_info_key, entity is null and both the title and
        // the list stay empty.
        val entity = ActivityTools.getParcelableExtra(intent, "feedback_info_key", FeedbackListEntity::class.java)
        entity?.let {
            viewBinding.titleView.text = it.title
            adapter.setItems(it.issue)
        }
    }

    override fun initViews(binding: FeedbackInfoBinding, viewModel: EmptyViewModel) {

    }

    override fun bindEvents(binding: FeedbackInfoBinding, viewModel: EmptyViewModel) {
    }
}
