/*
 * Shows an agreement screen as a vertical list of title, subtitle and content rows. initAdapter
 * builds an empty adapter with one delegate for each AgreementMode item type and attaches it to
 * the RecyclerView that createViewBinding looks up. initListener observes the view model's
 * agreements and hands each list to the adapter. initData queues a LoadCollectionTask on an IO
 * thread. Rows reach the screen only through that observer, and the observer reads the adapter
 * field, so initAdapter must run before any list arrives.
 */
package com.drameto.small.ui.me.about.agreement

import adapters.AdapterCallback
import adapters.DeviceInfoAdapter
import adapters.ItemViewDelegate
import bindings.ActivityAgreementBinding
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.entity.AgreementMode
import com.drameto.small.ui.main.collection.LoadCollectionTask
import com.drameto.tools.ThreadTools

class AgreementActivity : BaseActivity<ActivityAgreementBinding, AgreementViewModel>() {

    /**
     * Reading this before initAdapter assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: DeviceInfoAdapter

    override fun initAdapter(savedInstanceState: Bundle?) {
        // Starts with an empty list, so nothing is drawn until the observer delivers data.
        adapter = DeviceInfoAdapter(listOf())
        // Delegates are keyed by item type, so each row is drawn by the delegate registered for
        // its AgreementMode type.
        adapter.delegates.apply{
            put(AgreementMode.TITLE.getItemType(), ItemViewDelegate(0))
            put(AgreementMode.SUB_TITLE.getItemType(), ItemViewDelegate(1))
            put(AgreementMode.CONTENT.getItemType(), ItemViewDelegate(2))
        }
        adapter.callback = AdapterCallback(0)
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is required because a bare adapter inside apply refers to the
            // RecyclerView's own adapter property.
            adapter = this@AgreementActivity.adapter
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Each emitted list replaces the adapter's data, and updates stop when the activity's
        // lifecycle ends.
        viewModel.agreements.observe(this) { list ->
            adapter.setData(list)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ThreadTools.executeToIo(LoadCollectionTask(viewModel, 1, false))
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_agreement, null, false)
        val id = R.id.rv_agreement
        // finds the child view with the given id, or null when it is missing
        val recyclerView = e_2.n(id, view) as RecyclerView?
        if (recyclerView == null) {
            // The id is turned into its resource name so the error says which view the layout
            // lacks.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityAgreementBinding(view as LinearLayoutCompat, recyclerView)
    }

    override fun getViewModelClass(): Class<AgreementViewModel> = AgreementViewModel::class.java

    companion object{
        const val defaultValue = 0
    }
}
