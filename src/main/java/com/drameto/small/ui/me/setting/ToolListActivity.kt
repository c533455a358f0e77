/*
 * Shows a vertical list of tools from ListUtils.toolList in a RecyclerView with a divider between
 * rows, and sends row clicks to an ItemClickCallback built with this activity. The binding is
 * built by hand in createViewBinding, and initAdapter creates mAdapter; initListener and initData
 * then use mAdapter, so they rely on initAdapter having run first.
 */
package com.drameto.small.ui.me.setting

import adapter.ToolListAdapter
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ItemClickCallback
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseEaseActivity
import com.drameto.small.custom.ToolDividerItem
import com.drameto.small.utils.ListUtils
import databinding.ToolListBinding

class ToolListActivity: BaseEaseActivity<ToolListBinding>() {

    //region variable
    lateinit var mAdapter: ToolListAdapter
    //endregion

    override fun initAdapter(savedInstanceState: Bundle?) {
        // mAdapter is lateinit, so initListener or initData would throw
        // UninitializedPropertyAccessException if either ran before this assignment.
        mAdapter = ToolListAdapter()
        viewBinding.rvTools.also {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(ToolDividerItem())
            it.adapter = mAdapter
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // 设置数据
        mAdapter.setData(ListUtils.toolList)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 监听点击事件
        mAdapter.onItemClickListener = ItemClickCallback(15, this)
    }

    override fun createViewBinding(): ToolListBinding {
        val view = layoutInflater.inflate(R.layout.activity_tool_list, null, false)
        val id = R.id.rv_tools
        // A null lookup result throws, and the message carries the resource name of rv_tools so a
        // layout mismatch shows which view is missing.
        val rvTools = e_2.n(id, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        // The cast requires the root of activity_tool_list to be a LinearLayoutCompat; any other
        // root type throws ClassCastException.
        return ToolListBinding(view as LinearLayoutCompat, rvTools)
    }
}
