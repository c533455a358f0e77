/*
 * Lists the tools in ToolRegistry.nav vertically and returns the tapped one to the caller: the
 * result intent carries its id under "tool_id" with RESULT_OK, and then the activity finishes. The
 * binding is built by hand from a layout whose root is the list, and initData does nothing.
 */
package com.drameto.small.view.my.setting

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.viewmodel.ToolListViewModel

import adapters.ToolListAdapter
import databinding.ToolListBinding
import decoration.ListItemDecoration

class ToolListActivity : SmallBaseActivity<ToolListBinding, ToolListViewModel>() {
    lateinit var mAdapter: ToolListAdapter

    override fun getTitleRes(): Int = R.string.tool

    override fun inflateBinding(): ToolListBinding {
        val view = layoutInflater.inflate(R.layout.activity_tool_list, null, false)
            ?: throw NullPointerException("rootView")
        // The layout's root view is the list itself
        val recyclerView = view as RecyclerView
        // The same RecyclerView serves as both the binding's root and its rvTool.
        return ToolListBinding(recyclerView, recyclerView)
    }

    override fun getViewModelClass(): Class<ToolListViewModel> = ToolListViewModel::class.java

    override fun initData(binding: ToolListBinding, viewModel: ToolListViewModel) {
    }

    override fun setupRecycler(binding: ToolListBinding, viewModel: ToolListViewModel) {
        // Runs the base class setup before this layout manager and adapter are installed.
        super.setupRecycler(binding, viewModel)
        mAdapter = ToolListAdapter(ToolRegistry.nav)
        with(binding.rvTool) {
            // Inside with, this is the RecyclerView, so the activity is named explicitly as the
            // context.
            layoutManager = LinearLayoutManager(this@ToolListActivity)
            f(ListItemDecoration())
            adapter = this@ToolListActivity.mAdapter
        }
    }

    override fun setupAdapterListeners(binding: ToolListBinding, viewModel: ToolListViewModel) {
        // position indexes ToolRegistry.nav, the same list handed to the adapter in setupRecycler.
        mAdapter.onItemClick = { _: View, position: Int ->
            val model = ToolRegistry.nav[position]
            Intent().apply {
                putExtra("tool_id", model.id)
            }.also {
                setResult(RESULT_OK, it)
                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
