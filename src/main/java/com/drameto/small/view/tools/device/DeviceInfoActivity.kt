/*
 * Shows a list of device information in a RecyclerView whose adapter reads the view model's items.
 * applyStatusBarStyle builds the adapter and attaches it, and bindEvents refreshes the list
 * whenever the view model's loader emits. The adapter field is lateinit, so an emission that
 * arrives before applyStatusBarStyle has run would touch an uninitialized adapter.
 */
package com.drameto.small.view.tools.device

import app.adapter.DeviceInfoAdapter
import app.adapter.ItemBinder
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.DeviceInfoBinding
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.ToolsListViewModel

/**
 * 设备基础信息界面
 */
class DeviceInfoActivity : SmallBaseActivity<DeviceInfoBinding, ToolsListViewModel>() {

    /**
     * 唯一的适配器
     */
    lateinit var mDeviceInfoAdapter: DeviceInfoAdapter

    override fun createBinding(): DeviceInfoBinding = DeviceInfoBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<ToolsListViewModel> = ToolsListViewModel::class.java

    override fun getTitleResId(): Int = R.string.device_info

    override fun initViews(binding: DeviceInfoBinding, viewModel: ToolsListViewModel) {
    }

    override fun bindEvents(binding: DeviceInfoBinding, viewModel: ToolsListViewModel) {
        // 数据变化后刷新列表
        getViewModel().loader.observe(this) {
            // The emitted value is ignored, and every emission triggers a full rebind of the list
            // from the items the adapter was given.
            mDeviceInfoAdapter.notifyDataSetChanged()
        }
    }

    override fun applyStatusBarStyle(binding: DeviceInfoBinding, viewModel: ToolsListViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        // Three binders go into the adapter's binders map under keys 1001, 1002 and 1003, wrapping
        // 0, 1 and 2 respectively.
        mDeviceInfoAdapter = DeviceInfoAdapter(viewModel.items).apply {
            binders.run {
                put(1001, ItemBinder(0))
                put(1002, ItemBinder(1))
                put(1003, ItemBinder(2))
            }
        }
        // The linear layout manager must be set for the RecyclerView to lay out any rows.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DeviceInfoActivity)
            adapter = mDeviceInfoAdapter
        }
    }

}
