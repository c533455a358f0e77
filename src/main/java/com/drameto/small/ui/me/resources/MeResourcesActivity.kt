/*
 * Shows a list of resources in a RecyclerView. createViewBinding inflates the layout and requires
 * the rv_me_resources list. initAdapter gives the list a vertical LinearLayoutManager, a 1dp
 * divider and the shared adapter, with a loading layout as its empty view. initData hands a
 * LoadCollectionTask built around the view model to ThreadTools.executeToIo, and initListener
 * fills the adapter whenever viewModel.resources emits, so the loading placeholder stays up until
 * the first list arrives.
 */
package com.drameto.small.ui.me.resources

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.e_2
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.ui.main.collection.LoadCollectionTask
import com.drameto.small.ui.me.about.agreement.CallbackObserver
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import e0.ViewBinding
import H.ActivityResultHandler
import L1.CardNoteAdapter
import M1.MeResourcesBinding

class MeResourcesActivity : BaseActivity<MeResourcesBinding, MeResourcesViewModel>() {

    /**
     * Built once per activity with setup() applied; initAdapter attaches it and initListener feeds
     * it, so both work on the same instance.
     */
    val adapter = CardNoteAdapter(9).apply { setup() }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_me_resources, null, false)
        val id = R.id.rv_me_resources
        val recyclerView = e_2.n(id, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root must be a LinearLayoutCompat, otherwise this cast throws.
        return MeResourcesBinding(view as LinearLayoutCompat, recyclerView)
    }

    override fun getViewModelClass(): Class<MeResourcesViewModel> {
        return MeResourcesViewModel::class.java
    }

    override fun initAdapter(savedInstanceState: Bundle?) {
        val divider = LinearLayoutManager(this)
        viewBinding.rvMeResources.layoutManager = divider
        viewBinding.rvMeResources.addItemDecoration(
            SmallDividerItem(
                ConvertTools.toDpPx(1f),
                ColorTools.getColor(R.color.colorDivider)
            )
        )
        viewBinding.rvMeResources.adapter = adapter
        // Shown while the list has no items, which before the first emission means data is still
        // loading.
        adapter.setEmptyView(
            LayoutInflater.from(viewBinding.rvMeResources.context)
                .inflate(R.layout.view_loading, viewBinding.rvMeResources, false)
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        val task = LoadCollectionTask(viewModel, 4, false)
        ThreadTools.executeToIo(task)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // On every emission the empty view is swapped for the empty-resources message, so an empty
        // result reads as empty rather than as still loading.
        viewModel.resources.observe(this, CallbackObserver({
            adapter.setList(it)
            val container = viewBinding.rvMeResources
            val viewEmpty = LayoutInflater.from(container.context)
                .inflate(R.layout.view_empty, container, false)
            viewEmpty.findViewById<AppCompatTextView>(R.id.tv_empty).text =
                StringTools.getString(R.string.empty_resources)
            adapter.setEmptyView(viewEmpty)
        }, 3))

        adapter.listener = ActivityResultHandler(13, this)
    }

    companion object {
        const val defaultValue = 0
    }
}
