/*
 * Shows a single list screen whose layout root is itself a RecyclerView, with a linear layout, a
 * thin themed divider and a MultiTypeAdapter. Item clicks go to a ListenerDispatcher bound to this
 * activity. Updates from the view model's dataLiveData reach a FeedbackCallback while the
 * activity's lifecycle lets them through.
 */
package com.drameto.small.view.my.feed

import app.action.FunctionObserver
import app.adapter.MultiTypeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.FeedbackBinding
import com.drameto.basis.R as BasisR
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.LoadingViewModel
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import app.dispatch.ListenerDispatcher
import app.feedback.FeedbackCallback

class FeedbackActivity : SmallBaseActivity<FeedbackBinding, LoadingViewModel>() {
    lateinit var adapter: MultiTypeAdapter

    override fun getTitleResId(): Int = R.string.feedback

    override fun createBinding(): FeedbackBinding {
        // The inflated root must be a RecyclerView, or the cast below throws; the same view is
        // passed as both binding arguments.
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
            ?: throw NullPointerException("rootView")
        val root = view as RecyclerView
        return FeedbackBinding(root, root)
    }

    override fun getViewModelClass(): Class<LoadingViewModel> {
        return LoadingViewModel::class.java
    }

    override fun applyStatusBarStyle(binding: FeedbackBinding, viewModel: LoadingViewModel) {
        super.applyStatusBarStyle(binding, viewModel)

        // initViews reads this lateinit adapter, so this method must run before it, or that access
        // throws.
        adapter = MultiTypeAdapter(3)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)

            val padding = ConvertTools.toDpPx(1.0F)
            val color = ColorTools.getColor(BasisR.color.md_theme_outlineVariant)
            val item = SmallDividerItem(padding, color)
            addItemDecoration(item)

            // The qualifier is needed because inside apply a bare adapter names the RecyclerView's
            // own property.
            adapter = this@FeedbackActivity.adapter
        }
    }

    override fun initViews(binding: FeedbackBinding, viewModel: LoadingViewModel) {
        // 列表项点击监听
        adapter.onItemClickListener = ListenerDispatcher(this, 24)
    }

    override fun bindEvents(binding: FeedbackBinding, viewModel: LoadingViewModel) {
        viewModel.dataLiveData.observe(this, FunctionObserver(FeedbackCallback(this, 0), 16))
    }

    companion object {
        const val initialCode = 0
    }
}
