/*
 * Loads the saved LED title, speed and night-mode choice into LiveData once at creation, and
 * writes them back through LedPrefs. Stored speed and mode ids are matched against the fixed menu
 * lists, so each selection holds one of those entries or null.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loading.PageViewModel
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.repo.LedPrefs
import com.drameto.small.repo.insertLedParams
import com.drameto.tools.getString
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LedViewModel : PageViewModel() {

    val speedItems = arrayListOf(
        MenuItemEntity(101, getString(R.string.led_speed_1)),
        MenuItemEntity(102, getString(R.string.led_speed_2)),
        MenuItemEntity(103, getString(R.string.led_speed_3)),
    )

    val modeItems = arrayListOf(
        MenuItemEntity(201, getString(R.string.led_mode_day)),
        MenuItemEntity(202, getString(R.string.led_mode_night)),
    )

    val repository = LedPrefs()

    val titleLive = MutableLiveData<String?>()

    val selectedSpeed = MutableLiveData<MenuItemEntity?>()

    val selectedMode = MutableLiveData<MenuItemEntity?>()

    init {
        viewModelScope.launch {
            // Only the first emission of each flow is read. A null stored value leaves that
            // LiveData unset, while an id matching no menu item sets it to null.
            repository.observeTitle().first()?.let {
                titleLive.value = it
            }
            repository.observeSpeed().first()?.let { speed ->
                selectedSpeed.value = speedItems.firstOrNull { it.id == speed }
            }
            repository.observeNightMode().first()?.let { mode ->
                selectedMode.value = modeItems.firstOrNull { it.id == mode }
            }
        }
    }

    fun insertParams(title: String) {
        viewModelScope.launch {
            // Falls back to 102 and 201, the second speed item and the day mode item, when nothing
            // is selected.
            val speed = selectedSpeed.value?.id ?: 102
            val nightMode = selectedMode.value?.id ?: 201
            repository.insertLedParams(title, speed, nightMode)
        }
    }

}
