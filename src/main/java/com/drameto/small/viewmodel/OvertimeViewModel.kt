/*
 * Loads overtime data for the current year on an IO thread and reloads it whenever a local
 * overtime-change broadcast arrives. The receiver is registered in init and unregistered in
 * onCleared, so reloads only happen while this view model is alive.
 */
package com.drameto.small.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.MutableLiveData
import app.loading.PageViewModel
import com.drameto.small.entity.PageState
import com.drameto.tools.DateTimeTools
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.ThreadTools

class OvertimeViewModel : PageViewModel() {

    val stateLive = MutableLiveData<List<*>>()

    // Reloads the current year's data whenever overtime records change
    val mOvertimeChangeCallback = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("broadcast_overtime_change" == intent?.action) {
                // The year is read when the broadcast arrives, so a reload after New Year targets
                // the new year.
                val year = DateTimeTools.getTodayEntity().year
                ThreadTools.executeToIo(OvertimeLoadTask(this@OvertimeViewModel, year))
            }
        }
    }

    init {
        // Registering before the first load starts means a change broadcast during that load still
        // triggers a reload.
        LocalBroadcastManager.getInstance(EaseToolHelp.context)
            .registerReceiver(mOvertimeChangeCallback, IntentFilter("broadcast_overtime_change"))
        val year = DateTimeTools.getTodayEntity().year
        setPageState(PageState.Loading)
        ThreadTools.executeToIo(OvertimeLoadTask(this, year))
    }

    override fun onCleared() {
        LocalBroadcastManager.getInstance(EaseToolHelp.context)
            .unregisterReceiver(mOvertimeChangeCallback)
    }

}
