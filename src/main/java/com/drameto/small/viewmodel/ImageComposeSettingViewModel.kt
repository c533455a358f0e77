/*
 * Backs a settings screen for image composing: four aspect-ratio menu items, plus width and delay
 * flows taken straight from ImageComposeSettingRepo. On creation, a coroutine reads the stored
 * ratio and selects the matching item. setConfig checks the typed width and duration, maps the
 * selected item back to an ImageMergeSizeMode, and saves all three values through the repository.
 * The outcome is published in configResult.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.LoadingDialogLiveData
import app.loading.PageViewModel
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.repo.ImageComposeSettingRepo
import com.drameto.small.repo.ImageMergeSizeMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ImageComposeSettingViewModel : PageViewModel() {

    val repository = ImageComposeSettingRepo()

    val menuItems = arrayListOf(
        MenuItemEntity(ImageMergeSizeMode.RATIO1_1.ratiValue, "1:1", false),
        MenuItemEntity(ImageMergeSizeMode.RATIO3_2.ratiValue, "3:2", false),
        MenuItemEntity(ImageMergeSizeMode.RATIO3_4.ratiValue, "3:4", false),
        MenuItemEntity(ImageMergeSizeMode.RATIO16_9.ratiValue, "16:9", false),
    )

    val widthFlow = repository.widthFlow()

    val delayFlow = repository.delayFlow()

    /**
     * Starts on the 1:1 item until the init coroutine finds the stored ratio; if no item matches,
     * it stays there and no item is flagged as selected.
     */
    val selectedItem = MutableLiveData(menuItems.get(0))
    val configResult = LoadingDialogLiveData<Boolean?>(null)

    init {
        viewModelScope.launch {
            // The stored ratio is read again for every item that is compared
            val entity = menuItems.find { it.id == repository.ratioFlow().first() }
            if (null != entity) {
                selectedItem.value = entity
                entity.select = true
            }
        }
    }

    fun setConfig(widthStr: String?, durationStr: String?) {
        // Missing or unparsable text falls back to 480 and 400, and zero or negative numbers are
        // reset to the same defaults below, so "-5" also gives 480.
        var width = widthStr?.toIntOrNull() ?: 480
        var duration = durationStr?.toIntOrNull() ?: 400
        if (width <= 0) {
            width = 480
        }
        if (duration <= 0) {
            duration = 400
        }
        val find = selectedItem.value ?: menuItems.get(0)
        // Any id outside the four modes is saved as 1:1.
        val ratio = when (find.id) {
            ImageMergeSizeMode.RATIO1_1.ratiValue -> ImageMergeSizeMode.RATIO1_1
            ImageMergeSizeMode.RATIO3_2.ratiValue -> ImageMergeSizeMode.RATIO3_2
            ImageMergeSizeMode.RATIO3_4.ratiValue -> ImageMergeSizeMode.RATIO3_4
            ImageMergeSizeMode.RATIO16_9.ratiValue -> ImageMergeSizeMode.RATIO16_9
            else -> ImageMergeSizeMode.RATIO1_1
        }
        viewModelScope.launch {
            val boolean =
                repository.insertImageComposeInfo(width, ratio.ratiValue, duration)
            configResult.setValue(boolean)
        }
    }
}
