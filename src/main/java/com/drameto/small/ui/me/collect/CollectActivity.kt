/*
 * Lists collected notes with 1 dp dividers. A loading layout is shown until the first list
 * arrives, and an empty-state message is shown after it. The view model drives the list through
 * two LiveData streams: notes replaces the whole list and removeCollect drops a single entry. Taps
 * and long presses are each handled by their own CollectCallback. initData starts a
 * LoadCollectionTask on an IO thread to fill notes.
 */
package com.drameto.small.ui.me.collect

import adapters.CardNoteAdapter
import bindings.ActivityCollectBinding
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.e_2
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.ui.main.collection.LoadCollectionTask
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools

class CollectActivity : BaseActivity<ActivityCollectBinding, CollectViewModel>() {

    lateinit var adapter: CardNoteAdapter

    override fun initAdapter(savedInstanceState: Bundle?) {
        adapter = CardNoteAdapter(8)
        adapter.setupDelegates()
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // ConvertTools turns 1 dp into pixels, so the divider keeps the same physical
            // thickness at every screen density.
            addItemDecoration(SmallDividerItem(ConvertTools.toDpPx(1.0f), ColorTools.getColor(R.color.colorDivider)))
            adapter = this@CollectActivity.adapter
        }
        // Inflating with the RecyclerView as parent but attachToRoot false gives the placeholder
        // the list's layout params without adding it as a child.
        adapter.setEmptyView(LayoutInflater.from(viewBinding.recyclerView.context).inflate(R.layout.view_loading, viewBinding.recyclerView, false))
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Click and long-press handling use two separate CollectCallback instances, not one shared
        // object.
        adapter.clickCallback = CollectCallback(this)
        adapter.longCallback = CollectCallback(this)
        viewModel.notes.observe(this) { list ->
            adapter.setData(list)
            // A new empty view is inflated on every emission and replaces the loading one, so
            // after the first load an empty list shows the empty-collect text.
            val v = LayoutInflater.from(viewBinding.recyclerView.context).inflate(R.layout.view_empty, viewBinding.recyclerView, false)
            v.findViewById<AppCompatTextView>(R.id.tv_empty).text = StringTools.getString(R.string.empty_collect)
            adapter.setEmptyView(v)
        }
        // Only the reported entry is removed, so the rest of the list is not reloaded.
        viewModel.removeCollect.observe(this) {
            adapter.remove(it)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // No third argument is passed here, so the task's default for that parameter applies.
        ThreadTools.executeToIo(LoadCollectionTask(viewModel, 2))
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_collect, null, false)
        val id = R.id.rv_me_collect
        // finds the child view with the given id, or null when it is missing
        val recyclerView = e_2.n(id, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(id)
            // The exception names the missing view's resource instead of failing later on a null
            // list.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityCollectBinding(view as LinearLayoutCompat, recyclerView)
    }

    override fun getViewModelClass(): Class<CollectViewModel> = CollectViewModel::class.java

    companion object {
        const val defaultValue = 0
    }

}
