/*
 * Decodes every frame of a GIF at a content Uri into a list of bitmaps on a background thread,
 * then hands the list to the owning view model. The page switches to the normal state only when at
 * least one frame was decoded, while stateLiveData always receives the list.
 */
package com.drameto.small.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import com.drameto.small.entity.PageState
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.utils.gif.GifDecoder
import app.loading.ViewModelTask

/**
 * 封装后的任务类，可直接在外部调用
 */
class GifFramesLoadTask(override val viewModel: SaveStateViewModel, private val gifUri: Uri) : ViewModelTask(viewModel) {

    override fun runInBackground(): List<Bitmap> {
        val data: MutableList<Bitmap> = mutableListOf()
        val decoder = GifDecoder()
        // Frames are copied only when read returns 0. Any other result returns the empty list,
        // which leaves the page state untouched.
        return if (decoder.read(EaseToolHelp.context.contentResolver.openInputStream(gifUri)) == 0) {
            decoder.frames.forEachIndexed { _, gifFrame ->
                data.add(gifFrame.image)
            }
            return data
        } else data
    }

    /**
     * An empty list skips the page-state change and loadingFinished, but stateLiveData still
     * receives it.
     */
    override fun onSuccess(result: Any?) {
        (result as List<*>).also {
            if (it.isNotEmpty()) {
                viewModel.setPageState(PageState.NORMAL)
                viewModel.loadingFinished.value = true
            }
        }.also {
            viewModel.stateLiveData.value = it
        }
    }
}
