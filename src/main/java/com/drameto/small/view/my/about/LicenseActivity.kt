/*
 * Lists entries from OpenSourceLicenseViewModel.licenses in a divided vertical list, with separate
 * handlers for a tap on the whole row and a tap on the tv_license_type label. The adapter is
 * created in applyStatusBarStyle and must exist before initViews attaches those listeners, because
 * mAdapter is lateinit.
 */
package com.drameto.small.view.my.about

import app.adapter.MultiTypeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ListenerDispatcher
import com.drameto.basis.R as BasisR
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.OpenSourceLicenseViewModel
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import app.binding2.DualListBinding
import app.callbacks.note.AdapterClickListener

class LicenseActivity : SmallBaseActivity<DualListBinding, OpenSourceLicenseViewModel>() {

    lateinit var mAdapter: MultiTypeAdapter

    override fun initViews(binding: DualListBinding, viewModel: OpenSourceLicenseViewModel) {
        mAdapter.addChildClickViewIds(R.id.tv_license_type, AdapterClickListener(this, 1))
        mAdapter.onItemClickListener = ListenerDispatcher(this, 22)
    }

    override fun bindEvents(binding: DualListBinding, viewModel: OpenSourceLicenseViewModel) {}

    override fun applyStatusBarStyle(binding: DualListBinding, viewModel: OpenSourceLicenseViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        mAdapter = MultiTypeAdapter(6, viewModel.licenses)
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(this)
        // The divider is one dp tall, converted to pixels, in the theme's outline-variant color.
        binding.secondRecyclerView.addItemDecoration(SmallDividerItem(ConvertTools.toDpPx(1.0f), ColorTools.getColor(BasisR.color.md_theme_outlineVariant)))
        binding.secondRecyclerView.adapter = mAdapter
    }

    override fun getTitleResId(): Int {
        return R.string.about_license
    }

    override fun createBinding(): DualListBinding {
        val view = layoutInflater.inflate(R.layout.activity_license, null, false)
            ?: throw NullPointerException("rootView")
        // The layout's root is itself the RecyclerView, so the same view fills both fields, and
        // binding.secondRecyclerView is that root list.
        val recyclerView = view as RecyclerView
        return DualListBinding(recyclerView, recyclerView)
    }

    override fun getViewModelClass(): Class<OpenSourceLicenseViewModel> {
        return OpenSourceLicenseViewModel::class.java
    }
}
