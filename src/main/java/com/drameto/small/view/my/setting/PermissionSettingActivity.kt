/*
 * Lists items in one RecyclerView with a linear layout, a divider sized from a dimension resource
 * and a MultiTypeAdapter. Taps on an item's btn_to_setting child go to an OpenSettingListener.
 * dataLiveData from CpuLoadViewModel is delivered through an ActionDispatcher while the activity
 * is active.
 */
package com.drameto.small.view.my.setting

import app.action.FunctionObserver
import app.action.OpenSettingListener
import app.action.ActionDispatcher
import app.adapter.MultiTypeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DualRecyclerBinding
import com.drameto.basis.R as BasisR
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.CpuLoadViewModel
import com.drameto.tools.ColorTools

class PermissionSettingActivity : SmallBaseActivity<DualRecyclerBinding, CpuLoadViewModel>() {
    lateinit var adapter: MultiTypeAdapter

    override fun getTitleResId(): Int = R.string.permission_setting_title

    override fun createBinding(): DualRecyclerBinding {
        // The root must be a RecyclerView. It is passed as both binding arguments, and the list is
        // later reached as secondRecyclerView.
        val view = layoutInflater.inflate(R.layout.activity_permission_setting, null, false)
            ?: throw NullPointerException("rootView")
        val root = view as RecyclerView
        return DualRecyclerBinding(root, root)
    }

    override fun getViewModelClass(): Class<CpuLoadViewModel> {
        return CpuLoadViewModel::class.java
    }

    override fun applyStatusBarStyle(binding: DualRecyclerBinding, viewModel: CpuLoadViewModel) {
        super.applyStatusBarStyle(binding, viewModel)

        adapter = MultiTypeAdapter(9)

        viewBinding.secondRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PermissionSettingActivity.adapter
        }

        // getDimensionPixelOffset truncates the dimension to whole pixels; for example, 2.75
        // becomes 2.
        val padding = resources.getDimensionPixelOffset(BasisR.dimen.dp_1)
        val color = ColorTools.getColor(BasisR.color.md_theme_outlineVariant)
        val item = SmallDividerItem(padding, color)
        viewBinding.secondRecyclerView.addItemDecoration(item)
    }

    override fun initViews(binding: DualRecyclerBinding, viewModel: CpuLoadViewModel) {
        // 列表项中“去设置”按钮的点击监听
        adapter.addChildClickViewIds(R.id.btn_to_setting, OpenSettingListener())
    }

    override fun bindEvents(binding: DualRecyclerBinding, viewModel: CpuLoadViewModel) {
        viewModel.dataLiveData.observe(this, FunctionObserver(ActionDispatcher(this, 1), 0))
    }
}
