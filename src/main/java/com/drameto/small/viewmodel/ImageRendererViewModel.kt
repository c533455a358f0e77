/*
 * Holds the render state for a page view and owns a background HandlerThread whose Handler passes
 * each message to a PdfRenderHandler built with this view model. The thread starts in init and
 * stops in onCleared.
 */
package com.drameto.small.viewmodel

import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import app.livedata.LoadingDialogLiveData
import app.loading.PageViewModel
import com.drameto.small.entity.PageState

class ImageRendererViewModel : PageViewModel() {
    val bitmapCache = SparseArray<PdfPageEntity>()
    val renderResult = MutableLiveData<Any?>()
    val renderOptions = LoadingDialogLiveData<PdfPageEntity?>(null)
    val cropRect = Rect()
    val renderThread = HandlerThread("ImageRenderer")
    val renderHandler: Handler

    init {
        val callback = PdfRenderHandler(this)
        setPageState(PageState.Empty)
        dialogEvent.value = false
        renderThread.start()
        // Created after start, because a HandlerThread has a looper only once it is running.
        renderHandler = Handler(renderThread.looper, callback)
    }

    override fun onCleared() {
        renderHandler.sendMessage(renderHandler.obtainMessage(101))
        renderThread.quitSafely()
    }
}
