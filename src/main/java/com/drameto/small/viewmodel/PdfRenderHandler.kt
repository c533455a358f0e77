/*
 * Opens, renders and closes a PDF in response to message codes, on the thread of the Handler that
 * uses this callback. Message 100 opens a Uri and fills the view model's page cache with one empty
 * entry per page. Message 102 renders one page index to a bitmap and attaches it to that page's
 * cached entry. Message 101 closes the renderer. The renderer field is the state shared between
 * messages, so 102 does nothing unless 100 has succeeded and 101 has not run since. Results go out
 * through postValue.
 */
package com.drameto.small.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import com.drameto.small.entity.PageState
import com.drameto.tools.ActivityTools
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.LogcatToos
import kotlin.math.min

class PdfRenderHandler(val viewModel: ImageRendererViewModel): Handler.Callback {
    var renderer: PdfRenderer? = null

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            100->{
                LogcatToos.d("PdfRendererViewModel","Open PDF File")
                val descriptor = EaseToolHelp.context.contentResolver.openFileDescriptor(msg.obj as Uri, "r")
                if (descriptor!=null) {
                    val pdfRenderer = try {
                        PdfRenderer(descriptor)
                    } catch (e: Exception) {
                        LogcatToos.d("PdfRendererViewModel","Open PDF File failed")
                        // No renderer took the descriptor, so it is closed here before giving up.
                        // Nothing is posted in this case.
                        descriptor.close()
                        return true
                    }.apply { renderer = this }
                    val count = pdfRenderer.pageCount
                    viewModel.renderResult.postValue(count)
                    for (i in 0 until count){
                        viewModel.bitmapCache.put(i, PdfPageEntity(i))
                    }
                    viewModel.pageState.postValue(PageState.NORMAL)
                }
            }
            101->{
                LogcatToos.d("PdfRendererViewModel","Close PDF File")
                renderer?.close()
                renderer = null
            }
            102->{
                LogcatToos.d("PdfRendererViewModel","Open PDF Page Bitmap")
                renderer?.run {
                    val index = msg.obj as Int
                    val maxWidth = ActivityTools.screenWidth
                    val maxHeight = ActivityTools.screenHeight
                    val page = openPage(index)
                    // PDF page sizes are in points, so converting them as COMPLEX_UNIT_PT gives
                    // pixels for this display.
                    val sTemWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT,page.width.toFloat(),EaseToolHelp.context.resources.displayMetrics).toInt()
                    val sTemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT,page.height.toFloat(),EaseToolHelp.context.resources.displayMetrics).toInt()
                    // A page smaller than five screen widths and five screen heights renders at
                    // full size. A larger page is scaled to fit the screen. For example, a
                    // 6000x8000 page on a 1080x2340 screen gets scale min(0.18, 0.29) = 0.18,
                    // which gives 1080x1440.
                    val bitmap = if (sTemWidth<maxWidth*5&&sTemHeight<maxHeight*5){
                        Bitmap.createBitmap(sTemWidth,sTemHeight, Bitmap.Config.ARGB_8888)
                    } else {
                        val scale = min(maxWidth/sTemWidth.toFloat(), maxHeight/sTemHeight.toFloat())
                        Bitmap.createBitmap(
                            (sTemWidth*scale).toInt(),(sTemHeight*scale).toInt(), Bitmap.Config.ARGB_8888
                        )
                    }
                    // The bitmap is filled white first, so pages without their own background show
                    // on white.
                    bitmap.eraseColor(Color.WHITE)
                    val rect = viewModel.cropRect.apply {
                        set(0,0,bitmap.width,bitmap.height)
                    }
                    page.render(bitmap,rect,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    page.close()
                    val pdfRendererEntity = viewModel.bitmapCache[index,null]
                    if (pdfRendererEntity!=null){
                        // If the page was marked recycled in the meantime, the new bitmap is freed
                        // instead of attached.
                        if (pdfRendererEntity.recycled){
                            bitmap.recycle()
                        } else {
                            pdfRendererEntity.bitmap = bitmap
                            viewModel.renderOptions.postValue(pdfRendererEntity)
                            viewModel.dialogEvent.postValue(true)
                        }
                    }
                }
            }
        }
        return true
    }
}
