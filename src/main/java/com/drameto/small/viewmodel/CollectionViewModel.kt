/*
 * Holds the collected items, loads them once from ToolRepository on an IO thread, and keeps them
 * in step with "broadcast_collect_change" local broadcasts that carry a Collect under
 * "action_data" and a change type under "action_type". Every change to collects happens inside
 * synchronized(collects) and then hands the affected index to one of the event fields, which the
 * fragment observes. Page state starts at Loading and moves to Empty or NORMAL. The receiver is
 * registered in init and unregistered in onCleared.
 */
package com.drameto.small.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.drameto.small.entity.PageState
import com.drameto.small.entity.db.Collect
import com.drameto.small.repo.ToolRepository
import com.drameto.small.utils.ToolRegistry
import com.drameto.tools.ActivityTools
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.ThreadTools

import livedata.EventLiveData
import mvvm.BaseViewModel

class CollectionViewModel : BaseViewModel() {
    val collects = ArrayList<Collect>()

    val itemsInsertedEvent = MutableLiveData<Int>()
    /**
     * Starts as null, which the fragment ignores.
     */
    val itemRemovedEvent = EventLiveData<Int?>(null)
    val itemChangedEvent = EventLiveData<Int?>(null)

    private val mCollectToolChangeCallback = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            ToolRegistry
            val broke = ActivityTools.getParcelableExtra(intent, "action_data", Collect::class.java)
                ?: return
            // A missing type reads as -1, which matches no branch, so the broadcast changes
            // nothing.
            val type = intent?.getIntExtra("action_type", -1) ?: return
            // 101 adds, 103 updates the item with the same id,
            // 102 removes the item with the same id, 104 the item with the same time
            synchronized<Unit>(collects) { when (type) {
                // The item is appended at the end, which is what the fragment's
                // itemCount-minus-count range assumes.
                101 -> collects.add(broke).also {
                    this@CollectionViewModel.itemsInsertedEvent.j(1)
                    this@CollectionViewModel.updatePageState(PageState.NORMAL)
                }

                // The index is taken before removal, and the page goes Empty whenever the list
                // ends up empty, even if nothing matched.
                102 -> collects.find { it.id == broke.id }.also {
                    if (it != null) {
                        val indexOf = collects.indexOf(it)
                        collects.removeAt(indexOf)
                        this@CollectionViewModel.itemRemovedEvent.j(indexOf)
                    }
                    if (collects.isEmpty()) {
                        this@CollectionViewModel.updatePageState(PageState.Empty)
                    }
                }

                // Updates the match in place so its position is unchanged; with no match, ?. skips
                // the event.
                103 -> collects.find { it.id == broke.id }?.also {
                    it.title = broke.title
                    it.time = broke.time
                    it.address = broke.address
                    val indexOf = collects.indexOf(it)
                    this@CollectionViewModel.itemChangedEvent.j(indexOf)
                }

                // find returns only the first match, so one broadcast removes at most one item
                // even if several share the time.
                104 -> collects.find { it.time == broke.time }.also {
                    if (it != null) {
                        val indexOf = collects.indexOf(it)
                        collects.removeAt(indexOf)
                        this@CollectionViewModel.itemRemovedEvent.j(indexOf)
                    }
                    if (collects.isEmpty()) {
                        this@CollectionViewModel.updatePageState(PageState.Empty)
                    }
                }
            } }
        }
    }

    init {
        ToolRegistry
        LocalBroadcastManager.getInstance(EaseToolHelp.context).registerReceiver(mCollectToolChangeCallback, IntentFilter("broadcast_collect_change"))

        updatePageState(PageState.Loading)
        // The receiver is already registered, so broadcast items can arrive before this load
        // finishes; addAll then appends the loaded items after them.
        ThreadTools.executeToIo {
            val loaded = ToolRepository().getCollect()
            synchronized(collects) {
                collects.addAll(loaded)
                if (collects.isEmpty()) {
                    updatePageState(PageState.Empty)
                } else {
                    updatePageState(PageState.NORMAL)
                }
            }
        }
    }

    override fun onCleared() {
        ToolRegistry
        LocalBroadcastManager.getInstance(EaseToolHelp.context).unregisterReceiver(mCollectToolChangeCallback)
    }
}
