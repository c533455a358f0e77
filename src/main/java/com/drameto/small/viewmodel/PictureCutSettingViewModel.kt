/*
 * Loads the saved image cut width and height into LiveData as text when the view model is created,
 * using 720 for each when its repository flow yields nothing. setConfig then writes new limits and
 * posts the repository's result to configSaved.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drameto.small.repo.ImageCutRepo
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.loading.PageViewModel

class PictureCutSettingViewModel : PageViewModel() {
    private val repository = ImageCutRepo()
    val maxWidth = MutableLiveData<String>()
    val maxHeight = MutableLiveData<String>()
    val configSaved = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            maxWidth.postValue((repository.getImageCutWidth().firstOrNull() ?: 720).toString())
            maxHeight.postValue((repository.getImageCutHeight().firstOrNull() ?: 720).toString())
        }
    }

    fun setConfig(mw: String?, mh: String?) {
        // Null or non-numeric input such as "abc" falls back to 720, so the insert always gets
        // integers.
        val w = mw?.toIntOrNull() ?: 720
        val h = mh?.toIntOrNull() ?: 720

        viewModelScope.launch {
            configSaved.postValue(repository.insertImageCutParams(w, h))
        }
    }
}
