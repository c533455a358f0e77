/*
 * Runs a timed session whose state lives here. submit either stops a running session or, with
 * valid text inputs, saves the duration and interval through the repository. It then starts a
 * WoodenFishTimer, given this view model and both values in milliseconds. A single AudioPlayer
 * serves as both cleaner and soundPlayer: it is stopped when a session stops and released after
 * the timer is cancelled when the view model is cleared.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loading.PageViewModel
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.repo.WoodenFishRepo
import com.drameto.small.repo.WoodenFishTimer
import com.drameto.small.utils.AudioPlayer
import com.drameto.tools.string
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class WoodenFishViewModel: PageViewModel() {
    private val repository=WoodenFishRepo()

    val cleaner = AudioPlayer()

    // The player as the timer names it
    val soundPlayer get() = cleaner
    val effectItems = arrayListOf(MenuItemEntity(0, R.string.wooden_fish_effect_one.string,true),
        MenuItemEntity(1, R.string.wooden_fish_effect_tow.string, false),
        MenuItemEntity(2, R.string.wooden_fish_effect_three.string, false))

    var timer: WoodenFishTimer? = null
    val statusText= MutableLiveData<String>()
    /**
     * Starts on the first effect, the only one created with the true flag.
     */
    val effectSelection= MutableLiveData<MenuItemEntity>(effectItems[0])
    val durationLive=MutableLiveData<Int>()
    val spaceLive=MutableLiveData<Int>()

    private var running = false

    // True while a session runs (the screen cleans the player when the sound changes meanwhile)
    val retry get() = running


    init {
        viewModelScope.launch {
            // first() takes only the first value each flow emits; a null falls back to 10 minutes
            // and 2 seconds.
            durationLive.value=repository.getTimeLength().first()?:10
            spaceLive.value=repository.getTimeSpace().first()?:2
        }
        statusText.value =R.string.wooden_fish_start.string
    }

    fun submit(time:String?,space:String?){
        // A call while running acts as stop and ignores both inputs.
        if (running) {
            running = false
            statusText.value =R.string.wooden_fish_start.string
            timer?.apply { cancel() }
            timer = null
            cleaner.stop()

            return
        }

        // Null or non-numeric text becomes -1 and is refused; e.g. "5" and "3" give a 300000 ms
        // session with a 3000 ms interval.
        val timeLength = time?.toIntOrNull() ?: -1
        val timeSpace = space?.toIntOrNull() ?: -1
        if (timeLength == -1 || timeSpace == -1) {
            showMessage(R.string.toast_action_unavailable)
            return
        }

        durationLive.value = timeLength
        spaceLive.value = timeSpace
        viewModelScope.launch {
            repository.insertWoodenFish(timeLength, timeSpace)
        }
        running = true
        statusText.value =R.string.wooden_fish_stop.string

        // Any earlier timer is cancelled before a new one replaces it.
        timer?.apply { cancel() }
        timer = null
        // duration is given in minutes, the interval in seconds
        timer = WoodenFishTimer(
            this,
            timeLength * 60000L,
            timeSpace * 1000L
        )
        timer?.start()
    }


    override fun onCleared() {
        timer?.cancel()
        cleaner.release()
    }

}
