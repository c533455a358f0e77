/*
 * Lists device information items in a RecyclerView. initAdapter builds a DeviceInfoAdapter with
 * three item delegates and attaches it with a vertical linear layout. initData submits a
 * FilterSaveTask to ThreadTools.executeToCpu and replaces the adapter's list whenever infoLiveData
 * emits.
 */
package com.drameto.small.ui.device.info

import adapter.AdapterCallback
import adapter.DeviceInfoAdapter
import adapter.ItemViewDelegate
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.DeviceInfoBinding
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.entity.DeviceInfoItem
import com.drameto.tools.ThreadTools

class DeviceInfoActivity : BaseActivity<DeviceInfoBinding, DeviceInfoViewModel>() {
    /**
     * Backing list handed to the adapter when it is built in initAdapter.
     */
    private val deviceInfoList: ArrayList<DeviceInfoItem> = ArrayList()
    private lateinit var deviceInfoAdapter: DeviceInfoAdapter

    override fun initAdapter(savedInstanceState: Bundle?) {
            val delegate = ItemViewDelegate<DeviceInfoItem>(3)
            val delegate2 = ItemViewDelegate<DeviceInfoItem>(4)
            val delegate3 = ItemViewDelegate<DeviceInfoItem>(5)
            // This local shadows the field of the same name and is copied into it once its
            // delegates and callback are set.
            val deviceInfoAdapter = DeviceInfoAdapter(deviceInfoList)
            deviceInfoAdapter.adapterCallback = AdapterCallback(1)
            deviceInfoAdapter.delegates.put(1001, delegate)
            deviceInfoAdapter.delegates.put(1002, delegate2)
            deviceInfoAdapter.delegates.put(1003, delegate3)
            this.deviceInfoAdapter = deviceInfoAdapter
            val llm = LinearLayoutManager(baseContext)
            viewBinding.recyclerView.layoutManager = llm
            viewBinding.recyclerView.adapter = deviceInfoAdapter

    }

    override fun initData(savedInstanceState: Bundle?) {
        ThreadTools.executeToCpu(FilterSaveTask(viewModel, this, 0))
        viewModel.infoLiveData.observe(this, LiveDataObserver({ data: List<DeviceInfoItem>? ->
            deviceInfoAdapter.setList(data!!)
        }, 4, false))
    }

    override fun initListener(savedInstanceState: Bundle?) {
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_device_info, null, false)
        val id = R.id.rv_device_info
        // The exception names this ID's resource if the lookup returns null, and the inflated root
        // must be a LinearLayoutCompat for the cast below.
        val recyclerView = e_2.n(id, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return DeviceInfoBinding(view as LinearLayoutCompat, recyclerView)
    }

    override fun getViewModelClass(): Class<DeviceInfoViewModel> {
        return DeviceInfoViewModel::class.java
    }


}
