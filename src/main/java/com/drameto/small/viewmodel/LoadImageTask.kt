/*
 * Does the heavy image work for two view models. Kinds 0 and 1 take a content Uri for a
 * PageImageViewModel, decode a downsampled, orientation-corrected bitmap, and hand it to the
 * owner's bitmap field and processBitmap. Kind 2 takes ImageCutEntity items for an
 * ImageClipperViewModel, compresses each into a cache file and reports each entity as it finishes.
 * The owner is stored as PageViewModel and cast back to its concrete type in each branch, so the
 * kind must match the constructor used.
 */
package com.drameto.small.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.drameto.small.R
import com.drameto.small.entity.LoadingDialogState
import com.drameto.small.entity.PageState
import com.drameto.small.utils.ToolRegistry2
import com.drameto.small.utils.copyFileToCache
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.FileTools
import com.drameto.tools.ThreadTools
import compress.ImageCompressor
import app.entity.file.ImageCutEntity
import app.loading.PageViewModel
import app.loading.ViewModelTask
import java.io.File

class LoadImageTask : ViewModelTask {
    val kind: Int
    val owner:PageViewModel
    val input: Any
    val width: Int
    val height: Int

    /**
     * Only kind 0 or 1 suits this constructor, because any other kind takes the clipping branch,
     * which casts input to a list and owner to ImageClipperViewModel.
     */
    constructor(owner: PageImageViewModel,input: Uri, width: Int, height: Int, kind: Int) : super(owner) {
        this.kind = kind
        this.owner=owner
        this.input = input
        this.width = width
        this.height = height
    }

    constructor(
        owner: ImageClipperViewModel,
        input: List<ImageCutEntity>,
        width: Int,
        height: Int,
        loadingDialogState: LoadingDialogState
    ) : super(owner, loadingDialogState) {
        // Fixed to 2 so that the list input always reaches the clipping branch.
        this.kind = 2
        this.owner=owner
        this.input = input
        this.width = width
        this.height = height
    }


    override fun runInBackground(): Any? {
        when (kind) {
            0,1 -> {
                val js = BitmapFactory.Options()
                // The first pass reads only the image size into js, without allocating pixels, so
                // the sample size can be chosen before the real decode.
                js.inJustDecodeBounds = true
                EaseToolHelp.context.contentResolver.openInputStream(input as Uri)?.use {
                    BitmapFactory.decodeStream(it, null, js)
                }
                // BitmapFactory shrinks each side by this factor: a 4000x3000 image with a sample
                // size of 2 decodes to 2000x1500.
                js.inSampleSize = (owner as PageImageViewModel).calculateInSampleSize(js, width, height)

                js.inJustDecodeBounds = false
                js.inPreferredConfig = Bitmap.Config.ARGB_8888
                js.inPurgeable = true // 同时设置才会有效
                js.inInputShareable = true    // 当系统内存不够时候图片自动被回收

                var bitmap: Bitmap? = null
                // The stream is opened again because the first pass consumed it.
                EaseToolHelp.context.contentResolver.openInputStream(input)?.use {
                    BitmapFactory.decodeStream(it, null, js)?.let { decoded ->
                        bitmap=(owner as PageImageViewModel).correctOrientation(EaseToolHelp.context,decoded , input)
                    }
                }
                return bitmap
            }

            else -> {
                val resultPaths = ArrayList<String>()
                val cuts = input as List<ImageCutEntity>
                // Each entry is updated in place and posted to the main thread one by one (postValue
                // would deliver only the last of several). onSuccess does not read the returned path list.
                cuts.forEach {
                    val clipper = owner as ImageClipperViewModel
                    val compressor = ImageCompressor(4)
                    compressor.width = width
                    compressor.height = height
                    val image = compressor.compress(it.uri)
                    val path = copyFileToCache(image, ToolRegistry2.getToolById(1004))
                    it.file = File(path)
                    it.isCut=true
                    it.fileLength=FileTools.getFileSize(it.file)
                    ThreadTools.getMainHandler().post { clipper.resultEvent.value = it }
                    resultPaths.add(path)
                }
                return resultPaths
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            0,1 -> {
                val bitmap = result as Bitmap?
                (owner as PageImageViewModel).let {
                    // A null bitmap leaves the page state unchanged, but the dialog event, the
                    // bitmap field and processBitmap still run.
                    if (bitmap!=null){
                        it.setPageState(PageState.NORMAL)
                    }
                    it.dialogEvent.value = true
                    it.bitmap = bitmap
                    it.processBitmap()
                }
            }

            else->{
                PageState.NORMAL.let {
                    (owner as ImageClipperViewModel).setPageState(it)
                    owner.showMessage(R.string.toast_file_to_me_resources)
                }
            }
        }
    }
}
