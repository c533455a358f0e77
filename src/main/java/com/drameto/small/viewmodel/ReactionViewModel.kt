/*
 * Runs a reaction-time test in visual or audio mode. A tap in the default or finished state arms
 * the test and posts message 1 or 2 with a random delay. MessageCallback later marks the state as
 * notified, and the next tap measures the milliseconds since then, stores them through a coroutine
 * and shows the finish state. Average and highest scores come from repo flows, merged with the
 * menu selection in two MediatorLiveData.
 */
package com.drameto.small.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.repo.ReactionRepo
import com.drameto.small.utils.AudioPlayer
import com.drameto.tools.BaseTools
import com.drameto.tools.format
import com.drameto.tools.getString
import kotlinx.coroutines.launch
import app.loading.PageViewModel
import com.drameto.basis.R as BasisR

class ReactionViewModel : PageViewModel() {
    val repo by lazy { ReactionRepo() }
    val fileCache = AudioPlayer()

    val handler: Handler

    val menuItems: ArrayList<MenuItemEntity>
    val selectedItem: MutableLiveData<MenuItemEntity>
    val selectedItemId: LiveData<Int>

    val stateLive: MutableLiveData<Any?>

    val visualState: MutableLiveData<Int>
    val textColorState:MutableLiveData<Int>

    val averageLive: MediatorLiveData<Any?>
    val highestLive: MediatorLiveData<Any?>


    init {

        menuItems =
            arrayListOf(
                MenuItemEntity(101, getString(R.string.reaction_visual), true),
                MenuItemEntity(102, getString(R.string.reaction_audio), false)
            )
        selectedItem = MutableLiveData(menuItems[0])
        selectedItemId = selectedItem.map { item -> ViewStateMapper(6).invoke(item) as Int }

        stateLive = MutableLiveData<Any?>(DefaultMessageState(getString(R.string.reaction_click_test)))
        visualState = MutableLiveData(BasisR.drawable.shape_surface_container_standard)
        textColorState = MutableLiveData(BasisR.color.md_theme_onSurface)

        averageLive = MediatorLiveData()
        highestLive = MediatorLiveData()

        val visualHighestLive =
            repo.visualHighestFlow().asLiveData()
        val audioHighestLive =
            repo.audioHighestFlow().asLiveData()

        val visualAverageLive = repo.visualAverageFlow().asLiveData()
        val audioAverageLive = repo.audioAverageFlow().asLiveData()

        // Bound to the main looper so that MessageCallback runs on the main thread, where it may
        // set LiveData values directly.
        handler = Handler(Looper.getMainLooper(), MessageCallback(this, 0))
        // averageLive is fed by the selection and the two highest flows, and highestLive below by
        // the selection and the two average flows. Each MenuActionHandler kind decides what a
        // change does. The flows behind asLiveData are collected only while the mediator they feed
        // is observed.
        this.averageLive.addSource(selectedItem, MenuActionHandler(this, 0))
        this.averageLive.addSource(visualHighestLive, MenuActionHandler(this, 1))
        this.averageLive.addSource(audioHighestLive, MenuActionHandler(this, 2))

        this.highestLive.addSource(selectedItem, MenuActionHandler(this, 3))
        this.highestLive.addSource(visualAverageLive, MenuActionHandler(this, 4))
        this.highestLive.addSource(audioAverageLive, MenuActionHandler(this, 5))
    }

    fun initAverage(){
        viewModelScope.launch {
            initAverageFromSelection()
        }
    }

    fun initHighest(){
        viewModelScope.launch {
            initHighestFromSelection()
        }
    }

    fun onTestRegionClick() {
        val messageState = stateLive.value
        when {
            messageState is DefaultMessageState || messageState is FinishMessageState -> {
                visualState.value=BasisR.drawable.shape_surface_container_standard
                textColorState.value=BasisR.color.md_theme_onSurface
                val select = selectedItem.value
                // 101 and 102 are the ids of the two menu items built in init, and any other
                // selection leaves the state unchanged.
                if (select != null && 101 == select.id) {

                    stateLive.value = VisualMessageState()
                    val message = handler.obtainMessage(1)
                    handler.sendMessageDelayed(
                        message,
                        BaseTools.getRandom(2000, 5000).toLong()
                    )
                } else if (select != null && 102 == select.id) {
                    stateLive.value = AudioMessageState()
                    val message = handler.obtainMessage(2)
                    handler.sendMessageDelayed(
                        message,
                        BaseTools.getRandom(2000, 5000).toLong()
                    )
                }
            }

            messageState is VisualMessageState -> {
                // A tap before the cue has fired changes nothing, so the test keeps waiting. Once
                // the state is notified, a tap at 10,250 ms against a notifyTime of 10,000 records
                // 250.
                if (messageState.notified && messageState.notifyTime != -1L) {
                    val time = System.currentTimeMillis() - messageState.notifyTime
                    viewModelScope.launch {
                        onTestRegionVisual(time)
                    }
                    // The state switches to finished at once while the time is saved in the
                    // coroutine, so the next tap can rearm the test straight away.
                    stateLive.value =
                        FinishMessageState(format(R.string.reaction_finish, time.toString()))
                }
            }

            messageState is AudioMessageState -> {
                if (messageState.notified && messageState.notifyTime != -1L) {
                    val time = System.currentTimeMillis() - messageState.notifyTime
                    viewModelScope.launch {
                        onTestRegionAudio(time)
                    }

                    stateLive.value =
                        FinishMessageState(format(R.string.reaction_finish, time.toString()))
                }
            }
        }
    }

    override fun onCleared() {
        // Pending cues are removed because the handler sits on the main looper and would otherwise
        // fire into this view model after it is cleared.
        handler.removeMessages(1)
        handler.removeMessages(2)
        fileCache.release()
    }
}
