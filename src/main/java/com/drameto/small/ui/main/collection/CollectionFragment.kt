/*
 * Shows the stored Collect items in a staggered grid and keeps that list in step with changes made
 * elsewhere. initData starts a LoadCollectionTask through ThreadTools, and the observer on
 * viewModel.collections replaces the adapter items and swaps the loading view for an empty-state
 * view. A receiver for "broadcast_collect_change" is put straight into LocalBroadcastHub's
 * receiver and action maps in onViewModelReady and taken out of both in onDestroyView. It adds,
 * removes or updates one card by id. mAdapter is lateinit, so initAdapter must assign it before
 * initListener or the receiver use it.
 */
package com.drameto.small.ui.main.collection

import adapter.CardNoteAdapter
import views.CollectionBinding
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import binding.ViewBinding
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseFragment
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.entity.db.Collect
import com.drameto.small.utils.ListUtils
import com.drameto.tools.ActivityTools
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import localbroadcast.LocalBroadcastHub
import localbroadcast.ReceiverEntry

class CollectionFragment : BaseFragment<CollectionBinding, CollectionViewModel>() {

    lateinit var mAdapter: CardNoteAdapter

    /**
     * The intent carries a Collect under "action_data" and an int under "action_type"; a null
     * intent or missing data returns with no change, and a missing type gives -1, which matches no
     * branch.
     */
    val mCollectToolChangeCallback: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            ListUtils.items
            val data: Collect =
                ActivityTools.getParcelableExtra(intent, "action_data", Collect::class.java)
                    ?: return
            val actionType = intent?.getIntExtra("action_type", -1) ?: return
            when (actionType) {
                // Type 101 appends the received item as a new card.
                101 -> mAdapter.add(data)
                102 -> {
                    // Type 102 scans while counting the position and removes only the first item
                    // with the same id; if none matches, nothing changes. Example: ids [5, 8, 9]
                    // and data.id 8 give i = 1, so removeAt(1).
                    var i = 0
                    val iterator: Iterator<Collect> = mAdapter.items.iterator()
                    while (iterator.hasNext()) {
                        val next: Collect = iterator.next()
                        if (next.id == data.id) {
                            mAdapter.removeAt(i)
                            break
                        }
                        i++
                    }
                }

                // Type 103 copies title, content and time into the existing object and refreshes
                // only that position; the received object itself is not put in the list.
                103 -> {
                    var i = 0
                    val iterator: Iterator<Collect> = mAdapter.items.iterator()
                    while (iterator.hasNext()) {
                        val next: Collect = iterator.next()
                        if (next.id == data.id) {
                            next.title = data.title
                            next.content = data.content
                            next.time = data.time
                            mAdapter.notifyItemChanged(i)
                            break
                        }
                        i++
                    }
                }
            }
        }
    }

    override fun onViewModelReady() {
        // Top padding equal to the status bar height keeps the title below the status bar.
        viewBinding?.llTitle?.setPadding(0, ActivityTools.statusBarHeight, 0, 0)
        ListUtils.items
        val callback: BroadcastReceiver = mCollectToolChangeCallback
        val manager = LocalBroadcastHub.getInstance(EaseToolHelp.getContext())
        val filter = IntentFilter("broadcast_collect_change")
        // Record the receiver both by receiver and by each of its actions
        synchronized(manager.receivers) {
            // One entry object goes into both maps, so removal can mark it dead whichever list
            // holds it.
            val entry = ReceiverEntry(filter, callback)
            // receivers maps a receiver to its entries and actions maps an action to its entries;
            // each list is created with capacity 1 on first use.
            var filters = manager.receivers[callback]
            if (filters == null) {
                filters = ArrayList(1)
                manager.receivers[callback] = filters
            }
            filters.add(entry)
            // Registering the same receiver again appends one more entry to each list rather than
            // replacing the old one.
            for (i in 0 until filter.countActions()) {
                val action = filter.getAction(i)
                var entries = manager.actions[action]
                if (entries == null) {
                    entries = ArrayList(1)
                    manager.actions[action] = entries
                }
                entries.add(entry)
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_collection, container, false)
        // id always names the view being checked, so a failed lookup reports that view in the
        // exception.
        var id = R.id.ll_title
        val llTitle = e_2.n(id, view) as LinearLayoutCompat?
        if (llTitle != null) {
            id = R.id.rv_collect
            val rvCollect = e_2.n(id, view) as RecyclerView?
            if (rvCollect != null) {
                return CollectionBinding(view as LinearLayoutCompat, llTitle, rvCollect)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<CollectionViewModel> = CollectionViewModel::class.java

    override fun initAdapter(savedInstanceState: Bundle?) {
        val mAdapter = CardNoteAdapter(2)
        mAdapter.setup()
        this.mAdapter = mAdapter
        // Four columns in landscape and two in portrait, decided once when the adapter is set up.
        if (ActivityTools.isLandscape()) {
            viewBinding?.rvCollect?.layoutManager =
                StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        } else {
            viewBinding?.rvCollect?.layoutManager =
                StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        }
        viewBinding?.rvCollect?.adapter = mAdapter
        // The loading layout serves as the empty view until the first list arrives and the
        // observer replaces it.
        mAdapter.setEmptyView(viewBinding?.rvCollect?.let {
            LayoutInflater.from(it.context).inflate(R.layout.view_loading, it, false)
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        ThreadTools.executeToIo(LoadCollectionTask(viewModel, 0))
    }

    override fun initListener(savedInstanceState: Bundle?) {
        viewModel.collections.observe(this, LiveDataObserver({ list ->
            mAdapter.setItems(list)
            // Setting the empty-text view after the items means an empty result shows the
            // empty_collect message instead of the loading layout.
            val emptyView = viewBinding?.rvCollect?.let {
                LayoutInflater.from(it.context).inflate(R.layout.view_empty, it, false).apply {
                    findViewById<AppCompatTextView>(R.id.tv_empty).text =
                        StringTools.getString(R.string.empty_collect)
                }
            }
            mAdapter.setEmptyView(emptyView)
        }, 28, false))

        // Removes the emitted item, and if that empties the list, starts a fresh load so the empty
        // state comes from reloaded data.
        viewModel.collectChange.observe(this, LiveDataObserver({ data ->
            mAdapter.remove(data!!)
            if (mAdapter.items.isEmpty()) {
                ThreadTools.executeToIo(LoadCollectionTask(viewModel, 0))
            }
        }, 28, false))
        // Click and long click each get their own CollectionItemListener bound to this fragment.
        mAdapter.itemClickListener = CollectionItemListener(this)
        mAdapter.itemLongClickListener = CollectionItemListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ListUtils.items
        val callback: BroadcastReceiver = mCollectToolChangeCallback
        val manager = LocalBroadcastHub.getInstance(EaseToolHelp.getContext())
        // Drop the receiver and every action entry that points to it
        synchronized(manager.receivers) {
            // Removing the receiver's key returns all of its entries at once; each one is marked
            // dead before its action entries are removed.
            val filters = manager.receivers.remove(callback)
            if (filters != null) {
                for (i in filters.size - 1 downTo 0) {
                    val entry = filters[i]
                    entry.dead = true
                    for (j in 0 until entry.filter.countActions()) {
                        val action = entry.filter.getAction(j)
                        val entries = manager.actions[action]
                        if (entries != null) {
                            // Walking backward keeps removeAt(k) from shifting entries that have
                            // not been checked yet, and === matches only this exact receiver
                            // object.
                            for (k in entries.size - 1 downTo 0) {
                                val other = entries[k]
                                if (other.receiver === callback) {
                                    other.dead = true
                                    entries.removeAt(k)
                                }
                            }
                            // An action whose list is now empty is dropped, so the actions map
                            // keeps no empty lists.
                            if (entries.size <= 0) {
                                manager.actions.remove(action)
                            }
                        }
                    }
                }
            }
        }
    }
}
