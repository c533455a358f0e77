/*
 * Turns the stored compose settings into crop parameters when the view model is created. A
 * coroutine reads ratio, width and delay from the repository, using 1:1, 480 and 400 as defaults.
 * It derives the crop height from the width and the ratio, and only then sets the page state to
 * Empty. getCutParams can be called before that finishes, and then it returns a 1:1 480×480
 * default.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.entity.file.CutParams
import app.entity.file.ConflateGifEntity
import app.loading.PageViewModel
import com.drameto.small.entity.PageState
import com.drameto.small.repo.ImageComposeSettingRepo
import com.drameto.small.repo.ImageMergeSizeMode
import com.drameto.small.utils.ServiceFactoryFunction
import com.drameto.tools.LogcatToos
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ImageComposeViewModel : PageViewModel() {
    /**
     * Created on first use by ServiceFactoryFunction(5) and cast to ImageComposeSettingRepo at
     * each access.
     */
    val repository = lazy(ServiceFactoryFunction(5))
    val stateLiveData = MutableLiveData<Any?>()
    val images = ArrayList<ConflateGifEntity>()

    private var cutParams: CutParams? = null
    var delay: Int = 400

    init {
        viewModelScope.launch {
            val ratio = (repository.value as ImageComposeSettingRepo).ratioFlow().firstOrNull()
                ?: ImageMergeSizeMode.RATIO1_1.ratiValue
            val width = (repository.value as ImageComposeSettingRepo).widthFlow().firstOrNull()
                ?: 480
            delay = (repository.value as ImageComposeSettingRepo).delayFlow().firstOrNull() ?: 400
            when (ratio) {
                ImageMergeSizeMode.RATIO1_1.ratiValue -> {
                    cutParams = CutParams(1, 1, width, width)
                }

                ImageMergeSizeMode.RATIO3_2.ratiValue -> {
                    // Height is the width times the second ratio number over the first, truncated:
                    // a width of 480 gives 320 here, 640 for 3:4 and 270 for 16:9.
                    cutParams = CutParams(3, 2, width, (width * 2f / 3f).toInt())
                }

                ImageMergeSizeMode.RATIO3_4.ratiValue -> {
                    cutParams = CutParams(3, 4, width, (width * 4f / 3f).toInt())
                }

                ImageMergeSizeMode.RATIO16_9.ratiValue -> {
                    cutParams = CutParams(16, 9, width, (width * 9f / 16f).toInt())
                }

                else -> {
                    cutParams = CutParams(1, 1, width, width)
                }
            }
            setPageState(PageState.Empty)
        }
    }

    fun getCutParams(): CutParams {
        var params = cutParams
        if (null == params) {
            params = CutParams(1, 1, 480, 480)
        }
        LogcatToos.d("ImageComposeViewModel", "getCutParams:${params}")
        return params
    }
}
