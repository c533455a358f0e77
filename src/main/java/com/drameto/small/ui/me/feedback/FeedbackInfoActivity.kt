/*
 * Shows one feedback entry passed in by FeedbackActivity, with its title in a text view and its
 * issues in a RecyclerView. There is no view model: initListener reads the entry from the intent
 * and fills both views directly, and initData does nothing. createViewBinding needs both views
 * present and reports whichever one is missing.
 */
package com.drameto.small.ui.me.feedback

import adapters.CardNoteAdapter
import bindings.ActivityFeedbackInfoBinding
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseEaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.FeedbackListEntity

class FeedbackInfoActivity : BaseEaseActivity<ActivityFeedbackInfoBinding>() {

    lateinit var adapter: CardNoteAdapter

    override fun initAdapter(savedInstanceState: Bundle?) {
        adapter = CardNoteAdapter(5)
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FeedbackInfoActivity.adapter
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // API 33 added the typed overload and deprecated the untyped one, so the version check
        // picks the call suited to the running platform.
        val feedbackListEntity = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("feedback_info", FeedbackListEntity::class.java)
        } else {
            intent.getParcelableExtra<FeedbackListEntity>("feedback_info")
        }
        // A missing extra leaves the title and list empty instead of crashing.
        if (feedbackListEntity != null) {
            viewBinding.title.text = feedbackListEntity.title
            adapter.setData(feedbackListEntity.issue)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_feedback_info, null, false)
        // The id is a var because it is reused for the title lookup, so the error names the view
        // that was actually missing. For example, if the list is found but tv_title is not, the
        // message names tv_title.
        var id = R.id.rv_feedback_info
        // finds the child view with the given id, or null when it is missing
        val recyclerView = e_2.n(id, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.tv_title
            val title = e_2.n(id, view) as SmallTextView?
            if (title != null) {
                return ActivityFeedbackInfoBinding(view as LinearLayoutCompat, recyclerView, title)
            }
        }
        // This is reached only when one of the two lookups returns null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
