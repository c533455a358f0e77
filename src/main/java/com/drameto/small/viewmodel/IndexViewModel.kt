/*
 * Supplies the LiveData and lists for a tool index screen: four fixed default tools, six menu
 * categories, a greeting picked from the current hour and a list of recent tools. The recent list
 * is first loaded from IndexRepo in a coroutine. After that, a local broadcast receiver keeps it
 * current by moving each used tool to the front and saving its id back to the repo. The receiver
 * is registered at construction and unregistered in onCleared.
 */
package com.drameto.small.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapter.ToolsTypeEntity
import app.loading.PageViewModel
import com.drameto.small.R
import com.drameto.small.entity.ToolEntity
import com.drameto.small.repo.IndexRepo
import com.drameto.small.utils.ServiceFactoryFunction
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.utils.findTool
import com.drameto.small.repo.SettingRepo
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.getString
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class IndexViewModel : PageViewModel() {
    private val recentRepo = IndexRepo()
    private val versionRepo by lazy { SettingRepo }

    /**
     * Each lookup uses !!, so construction throws if any of these ids is absent from
     * ToolRegistry.tools.
     */
    val defaultTools = ToolRegistry.tools.run {
        listOf(
            findTool(6004)!!,
            findTool(3011)!!,
            findTool(1002)!!,
            findTool(1007)!!
        )
    }

    /**
     * Has no value until the init coroutine finishes, and the receiver treats a missing value as
     * an empty list.
     */
    val recentTools = MutableLiveData<List<ToolEntity>>()
    val greeting = MutableLiveData<String>()

    val menuItems = listOf(
        ToolsTypeEntity(getString(R.string.image_edit),
            1000,
            R.drawable.icon_image,
            getString(R.string.image_edit_sub)),
        ToolsTypeEntity(getString(R.string.video_edit),
            2000,
            R.drawable.icon_video,
            getString(R.string.video_edit_sub)),
        ToolsTypeEntity(getString(R.string.find_edit),
            3000,
            R.drawable.icon_find,
            getString(R.string.find_edit_sub)),
        ToolsTypeEntity(getString(R.string.record_edit),
            4000,
            R.drawable.icon_record,
            getString(R.string.record_edit_sub)),
        ToolsTypeEntity(getString(R.string.device_edit),
            5000,
            R.drawable.icon_device,
            getString(R.string.device_edit_sub)),
        ToolsTypeEntity(getString(R.string.other_edit),
            6000,
            R.drawable.icon_other,
            getString(R.string.other_edit_sub))
    )

    /**
     * Takes only the first value emitted by the version flow and returns 0 when it is null.
     */
    suspend fun getRecodeVersion() = versionRepo.nowVersionCodeFlow().first() ?: 0

    /**
     * Removes the receiver registered in init so the broadcast manager stops calling into a
     * cleared view model.
     */
    override fun onCleared() {
        LocalBroadcastManager.getInstance(EaseToolHelp.context)
            .unregisterReceiver(mRecentlyBroadcast)
    }

    /**
     * Must stay above init, because properties and init blocks run in text order and init passes
     * this receiver to registerReceiver.
     */
    private val mRecentlyBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && "RECENTLY_CHANGE_EVENT" == intent.action) {
                // A missing extra yields -1, and the event is then ignored.
                val id = intent.getIntExtra("broadcast_tools_id", -1)
                if (id != -1) {
                    val mutableList = recentTools.value.orEmpty().toMutableList()
                    mutableList.removeIf { it.id == id }
                    // Keeps at most six entries. With six tools and a new id, the last one is
                    // dropped and the insert brings the count back to six. If the id was already
                    // present, its removal leaves five and nothing is trimmed.
                    if (mutableList.size >= 6) mutableList.removeAt(mutableList.size - 1)
                    val tool = ToolRegistry.tools.findTool(id)!!
                    mutableList.add(0, tool)
                    recentTools.value = mutableList
                    // The LiveData changes at once, while the id is persisted asynchronously.
                    viewModelScope.launch { recentRepo.insertRecentlyTools(id) }
                }
            }
        }
    }

    init {
        LocalBroadcastManager.getInstance(EaseToolHelp.context).registerReceiver(mRecentlyBroadcast,
            IntentFilter("RECENTLY_CHANGE_EVENT"))

        // Any stored id that is missing from ToolRegistry.tools makes the !! below throw inside
        // this coroutine.
        viewModelScope.launch {
            val recentToolIds = recentRepo.findRecentlyTools()
            val tools = ToolRegistry.tools
            val recentToolList = recentToolIds.map { methodId ->
                tools.findTool(methodId)!!
            }
            recentTools.value = recentToolList
        }

        // Computed once at construction, so the greeting does not change while the view model
        // lives.
        val hour = Calendar.getInstance(Locale.getDefault())[Calendar.HOUR_OF_DAY]
        // Hours run from 0 to 23, so only hour 0 reaches else: 00:30 gets hello_default, while
        // 12:59 gets hello_noon.
        val s = when (hour) {
            in 1..4 -> getString(R.string.hello_midnight)
            in 5..7 -> getString(R.string.hello_morning)
            in 8..10 -> getString(R.string.hello_mid_morning)
            in 11..12 -> getString(R.string.hello_noon)
            in 13..16 -> getString(R.string.hello_afternoon)
            in 17..18 -> getString(R.string.hello_evening)
            in 19..23 -> getString(R.string.hello_night)
            else -> getString(R.string.hello_default)
        }

        greeting.value = s

    }
}
