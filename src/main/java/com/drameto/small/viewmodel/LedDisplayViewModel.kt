/*
 * Loads LED marquee settings once from LedPrefs at construction and exposes them as LiveData:
 * title text, a speed mode and a font and background color pair. Each setting is the first value
 * of its flow, and a null value leaves that LiveData unset.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loading.PageViewModel
import com.drameto.small.custom.CustomMarqueeView
import com.drameto.small.repo.LedPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LedDisplayViewModel : PageViewModel() {
    private val configRepo = LedPrefs()

    val speedMode = MutableLiveData<CustomMarqueeView.SpeedMode>()
    val fontColor = MutableLiveData<Int>()
    val backgroundColor = MutableLiveData<Int>()
    val message2 = MutableLiveData<String>()

    init {
        // The reads run one after another in a single coroutine, so the title is set before the
        // speed and the colors.
        viewModelScope.launch {
            configRepo.observeTitle().first()?.let { message2.value = it }

            // 速度设置
            configRepo.observeSpeed().first()?.let { speed ->
                when (speed) {
                    // Only 101, 102 and 103 map to a mode, and any other stored value leaves
                    // speedMode unset.
                    101 -> {
                        speedMode.value = CustomMarqueeView.SpeedMode.FAST
                    }

                    102 -> {
                        speedMode.value = CustomMarqueeView.SpeedMode.NORM
                    }

                    103 -> {
                        speedMode.value = CustomMarqueeView.SpeedMode.SLOW
                    }
                }
            }

            // 黑夜白天模式
            configRepo.observeNightMode().first()?.let { nightMode ->
                if (nightMode == 201) {
                    // 201 gives black text on white, and any other non-null value gives white on
                    // black.
                    fontColor.value = 0xFF000000.toInt()
                    backgroundColor.value = 0xFFFFFFFF.toInt()
                } else {
                    fontColor.value = 0xFFFFFFFF.toInt()
                    backgroundColor.value = 0xFF000000.toInt()
                }
            }
        }
    }

}
