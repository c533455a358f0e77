/*
 * Starts image clipping. The saved cut width and height are read from repository flows, falling
 * back to 720 each, and then a LoadImageTask is queued on IO with a show-dialog state.
 * launchClipper runs these reads inside viewModelScope.
 */
package com.drameto.small.viewmodel

import app.entity.file.ImageCutEntity
import com.drameto.small.entity.LoadingDialogState
import com.drameto.small.repo.ImageCutRepo
import com.drameto.tools.ThreadTools
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal suspend fun ImageClipperViewModel.openClipperTask(waitClipperImage: List<ImageCutEntity>) {
    // firstOrNull suspends until the first emission. The elvis operator covers both an empty flow
    // and a null value.
    val imageCutWidth = ImageCutRepo.getImageCutWidth().firstOrNull() ?: 720
    val imageCutHeight = ImageCutRepo.getImageCutHeight().firstOrNull() ?: 720
    ThreadTools.executeToIo(
        LoadImageTask(
            this@openClipperTask,
            waitClipperImage,
            imageCutWidth,
            imageCutHeight,
            LoadingDialogState.SHOW_DIALOG
        )
    )
}

/**
 * openClipper 的协程：在 viewModelScope 里读取裁剪尺寸后开始裁剪
 */
fun ImageClipperViewModel.launchClipper(waitClipperImage: List<ImageCutEntity>) {
    // launch returns at once. The task is queued only after both sizes are read, and nothing is
    // queued if the scope is cancelled first.
    viewModelScope.launch { openClipperTask(waitClipperImage) }
}
