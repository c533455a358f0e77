/*
 * Shows the saved image compression limits as editable text and saves the edited text back through
 * ImageCompressRepo. Init reads only the first value of each setting. setConfig parses the text,
 * substitutes defaults for unparseable input and publishes whatever insertCompress returns to
 * configResult.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loading.PageViewModel
import com.drameto.small.R
import com.drameto.small.repo.ImageCompressRepo
import com.drameto.tools.getString
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PictureCompressSettingViewModel : PageViewModel() {

    val repository = ImageCompressRepo()

    val widthLive = MutableLiveData<String>()

    val heightLive = MutableLiveData<String>()

    val lengthLive = MutableLiveData<String>()

    val stepLive = MutableLiveData<String>()

    val configResult = MutableLiveData<Any?>()

    init {
        viewModelScope.launch {

            // A missing or non-positive width or height is displayed as the original-size label
            // instead of a number.
            val maxWidth = repository.maxWidthFlow().first() ?: -1
            widthLive.value = if (maxWidth > 0) maxWidth.toString()
            else getString(R.string.image_compress_setting_original)

            val maxHeight = repository.maxHeightFlow().first() ?: -1
            heightLive.value = if (maxHeight > 0) maxHeight.toString()
            else getString(R.string.image_compress_setting_original)

            val step = repository.stepFlow().first() ?: 15
            stepLive.value = step.toString()

            val maxLength = repository.maxLengthFlow().first() ?: 500L
            lengthLive.value = maxLength.toString()

        }
    }

    fun setConfig(width: String?, height: String?, length: String?, step: String?) {
        viewModelScope.launch {
            // Unparseable text becomes -1, including the original-size label. An untouched
            // "original" field is therefore saved as -1 again, which init shows as original:
            // "1080" gives 1080, while "abc" gives -1.
            val intWidth = width?.toIntOrNull() ?: -1
            val intHeight = height?.toIntOrNull() ?: -1
            val longLength = length?.toLongOrNull() ?: 500L
            val intStep = step?.toIntOrNull() ?: 15
            configResult.value = repository.insertCompress(
                intWidth, intHeight, longLength, intStep
            )
        }
    }
}
