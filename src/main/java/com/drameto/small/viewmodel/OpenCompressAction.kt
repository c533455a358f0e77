/*
 * Reads the compression limits from the view model's repository and queues an ImageCompressTask on
 * the IO executor with the loading dialog shown. launchCompress runs this inside viewModelScope
 * because the reads suspend.
 */
package com.drameto.small.viewmodel

import app.entity.file.ImageCompressEntity
import com.drameto.small.entity.LoadingDialogState
import com.drameto.tools.ThreadTools
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class OpenCompressAction(
    val viewModel: ImageReduceViewModel,
    val waitImage: List<ImageCompressEntity>,
) {
    suspend fun run() {
        // A missing maximum width or height becomes -1.
        val width = viewModel.repository.maxWidthFlow().firstOrNull() ?: -1
        val height = viewModel.repository.maxHeightFlow().firstOrNull() ?: -1
        // The stored length is multiplied by 1024; with nothing stored, the default 500 becomes
        // 512000.
        val maxLength = (viewModel.repository.maxLengthFlow().firstOrNull() ?: 500L) * 1024
        val step = viewModel.repository.stepFlow().firstOrNull() ?: 15
        ThreadTools.executeToIo(
            ImageCompressTask(
                viewModel,
                waitImage,
                width,
                height,
                maxLength,
                step,
                LoadingDialogState.SHOW_DIALOG
            )
        )
    }
}

/**
 * openCompress 的协程：在 viewModelScope 里读取压缩设置后开始压缩
 */
fun ImageReduceViewModel.launchCompress(waitImage: List<ImageCompressEntity>) {
    viewModelScope.launch { OpenCompressAction(this@launchCompress, waitImage).run() }
}
