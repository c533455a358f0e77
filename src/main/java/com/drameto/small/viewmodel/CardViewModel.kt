/*
 * Manages a card list's page state and reloads its data in the background. Creation marks the page
 * Empty and starts an AsyncLoadTask with 1 on the IO thread. Every local broadcast with action
 * CARD_DATA_UP_DATA starts another such task. The receiver is registered in init and removed in
 * onCleared, so it lives exactly as long as this ViewModel.
 */
package com.drameto.small.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.loading.PageViewModel
import com.drameto.small.entity.PageState
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.ThreadTools

class CardViewModel : PageViewModel() {
    val cardData = MutableLiveData<List<*>?>()
    val mEvent = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Local broadcasts arrive on the main thread, so the load is handed off to IO; each
            // broadcast queues its own task, and overlapping loads are not merged.
            ThreadTools.executeToIo(AsyncLoadTask(this@CardViewModel, 1))
        }
    }


    init {
        // Empty is set before the first load starts, so the page shows that state until the task
        // reports.
        setPageState(PageState.Empty)
        ThreadTools.executeToIo(AsyncLoadTask(this, 1))
        val filter = IntentFilter()
        filter.addAction("CARD_DATA_UP_DATA")
        // The broadcaster is the app-wide LocalBroadcastManager instance
        val broadcaster = LocalBroadcastManager.getInstance(EaseToolHelp.context)
        broadcaster.registerReceiver(mEvent, filter)
    }

    override fun onCleared() {
        LocalBroadcastManager.getInstance(EaseToolHelp.context).unregisterReceiver(mEvent)
    }
}
