/*
 * Shows a vertical list in a RecyclerView. createBinding finds the RecyclerView.
 * applyStatusBarStyle creates the MultiTypeAdapter from ToolRegistry.tools and attaches it with a
 * layout manager and a divider. initViews sets the adapter's item click listener, and bindEvents
 * observes resultsLiveData. The view model comes from SmallViewModelFactory, which is given this
 * activity's intent. mAdapter is assigned only in applyStatusBarStyle, so that method must run
 * before initViews.
 */
package com.drameto.small.view.tools

import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.viewbinding.ViewBindings
import app.action.ActionDispatcher
import app.action.FunctionObserver
import app.adapter.MultiTypeAdapter
import app.binding2.FrameListBinding
import app.dispatch.ListenerDispatcher
import com.drameto.basis.R.color
import com.drameto.basis.R.dimen
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.media.viewmodel.SmallViewModelFactory
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.viewmodel.SearchResultViewModel

class SearchResultActivity() : SmallBaseActivity<FrameListBinding,SearchResultViewModel>() {

    companion object{
        const val defaultIndex:Int=0
    }

    /**
     * Declared lateinit. Reading it before applyStatusBarStyle assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter:MultiTypeAdapter

    override fun getTitleResId(): Int {
        return R.string.search_result
    }

    override fun createBinding(): FrameListBinding {
        val view = layoutInflater.inflate(R.layout.activity_search_result, null, false)
        val id = R.id.rv_result
        // A missing rv_result stops creation with the exception below. A view of another class
        // fails the cast with ClassCastException.
        val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return FrameListBinding(view as FrameLayout, recyclerView)
    }

    override fun getViewModelClass(): Class<SearchResultViewModel> {
        return SearchResultViewModel::class.java
    }

    override fun getViewModelStoreProvider(): ViewModelProvider.Factory {
        return SmallViewModelFactory(intent, 1)
    }

    override fun initViews(binding: FrameListBinding, viewModel: SearchResultViewModel) {
        // Needs mAdapter to exist already; see applyStatusBarStyle.
        mAdapter.onItemClickListener = ListenerDispatcher(this,0)
    }

    override fun bindEvents(binding: FrameListBinding, viewModel: SearchResultViewModel) {
        // Observed with this activity as lifecycle owner, so updates are delivered only while it
        // is at least started, and the observer is removed when the activity is destroyed.
        viewModel.resultsLiveData.observe(this,FunctionObserver(ActionDispatcher(this,2),1))
    }

    override fun applyStatusBarStyle(binding: FrameListBinding, viewModel: SearchResultViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        val tools= ToolRegistry.tools
        // Created here, not in initViews, and given the ToolRegistry.tools list.
        mAdapter= MultiTypeAdapter(10, tools)
        val manager=LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewBinding.recyclerView.setLayoutManager(manager)
        // The divider is the dp_1 dimension converted to whole pixels by getDimensionPixelOffset,
        // drawn in the theme's outlineVariant color.
        val decoration=SmallDividerItem(resources.getDimensionPixelOffset(dimen.dp_1), getColor(color.md_theme_outlineVariant))
        viewBinding.recyclerView.addItemDecoration(decoration)
        viewBinding.recyclerView.setAdapter(mAdapter)
    }

}
