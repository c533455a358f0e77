/*
 * Compresses each picked image in turn. It reads the source size, decodes a subsampled bitmap,
 * then scales and rotates it toward the target size. It then encodes the bitmap, lowering JPEG
 * quality until the bytes fit the size limit. The bytes go to a temp file that is copied into the
 * cache, and each updated entity is pushed to the view model's resultEvent one at a time, so the
 * returned list is empty.
 */
package com.drameto.small.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.entity.file.ImageCompressEntity
import app.image.ImageSource
import app.image.ImageUtils
import app.loading.ViewModelTask
import com.drameto.hammer.appContext
import com.drameto.hammer.R as HammerR
import com.drameto.small.R
import com.drameto.small.entity.LoadingDialogState
import com.drameto.small.entity.PageState
import com.drameto.small.utils.ToolRegistry2
import com.drameto.small.utils.copyFileToCache
import com.drameto.tools.FileTools
import com.drameto.tools.ThreadTools
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.floor
import kotlin.math.min

/**
 * A targetWidth or targetHeight of zero or less means no limit on that side; size is the byte
 * limit for the encoded output, and quality is the step by which JPEG quality drops on each pass.
 */
class ImageCompressTask(
    override val viewModel: ImageReduceViewModel,
    val entityList: List<ImageCompressEntity>,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val size: Long,
    private val quality: Int,
    loadingDialogState: LoadingDialogState
) :
    ViewModelTask(viewModel, loadingDialogState) {
    override fun runInBackground(): List<ImageCompressEntity> {
        // A missing uri throws and ends the whole run, so the entities after it are not processed.
        entityList.forEach { entity ->
            val source = ImageSource(
                entity.uri ?: throw FileNotFoundException(appContext.getString(HammerR.string.hammer_error_res)),
                0
            )
            // decode the bounds only, to read the original size
            val boundsOptions = BitmapFactory.Options()
            boundsOptions.inJustDecodeBounds = true
            BitmapFactory.decodeStream(source.openInputStream(), null, boundsOptions)
            val sourceWidth = boundsOptions.outWidth
            val sourceHeight = boundsOptions.outHeight
            val tempFile = ImageUtils.createTempFile(source.fileName())
            var sampleBitmap: Bitmap? = null
            var thumbImg: Bitmap? = null
            try {
                ByteArrayOutputStream().use { baos ->
                    FileOutputStream(tempFile).use { fileOut ->
                        BufferedOutputStream(fileOut).use { out ->
                            if (sourceWidth <= 0 || sourceHeight <= 0) {
                                throw FileNotFoundException(appContext.getString(HammerR.string.hammer_error_res))
                            }
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = false
                            val tw = targetWidth
                            val th = targetHeight
                            // Subsampling happens only when a target is set and the source is
                            // larger on both sides; the factor is the smaller whole ratio, e.g.
                            // 4000x3000 toward 1000x1000 gives min(4, 3) = 3. If one target is 0,
                            // dividing by 0f gives infinity, which converts to Int.MAX_VALUE, so
                            // min picks the other side's factor.
                            if ((tw > 0 || th > 0) && sourceWidth > tw && sourceHeight > th) {
                                val simpleSize1: Int = floor(sourceWidth / tw.toFloat()).toInt()
                                val simpleSize2: Int = floor(sourceHeight / th.toFloat()).toInt()
                                options.inSampleSize = min(simpleSize1, simpleSize2)
                            } else {
                                options.inSampleSize = 1
                            }
                            // A null decode is reported as an OutOfMemoryError.
                            val sample =
                                BitmapFactory.decodeStream(source.openInputStream(), null, options)
                                    ?: throw java.lang.OutOfMemoryError(appContext.getString(HammerR.string.hammer_error_oom))
                            sampleBitmap = sample
                            val angle = ImageUtils.readImageRotation(source)
                            val matrix = Matrix()
                            val originalWidth = sample.width
                            val originalHeight = sample.height
                            // A side without a target falls back to the full source size.
                            val scaledWidth = if (tw > 0) tw else sourceWidth
                            val scaledHeight = if (th > 0) th else sourceHeight

                            val scaleWidth: Float
                            val scaleHeight: Float
                            // Only the longer source side is fitted to its target, and the other
                            // side keeps the sample's aspect ratio; e.g. a 2000x1500 sample with
                            // target width 1000 gives scale 1.333, scaleWidth 0.5 and scaleHeight
                            // 1000 / 1.333 / 1500 = 0.5, so the output is 1000x750.
                            when {
                                sourceWidth > sourceHeight -> {
                                    val scale = originalWidth.toFloat() / originalHeight.toFloat()
                                    scaleWidth = scaledWidth.toFloat() / originalWidth
                                    scaleHeight = scaledWidth / scale / originalHeight
                                }

                                sourceWidth < sourceHeight -> {
                                    val scale = originalWidth.toFloat() / originalHeight.toFloat()
                                    scaleWidth = scaledHeight * scale / originalWidth
                                    scaleHeight = scaledHeight.toFloat() / originalHeight
                                }

                                else -> {
                                    // For a square source both axes use the width factor, so
                                    // targetHeight has no effect here.
                                    scaleWidth = scaledWidth.toFloat() / originalWidth
                                    scaleHeight = scaleWidth
                                }
                            }
                            matrix.setScale(scaleWidth, scaleHeight)
                            // The rotation is applied after the scale, so it turns the already
                            // resized image; createBitmap with filter true smooths the resize.
                            if (angle != 0f) {
                                matrix.postRotate(angle)
                            }
                            val bitmap = Bitmap.createBitmap(
                                sample, 0, 0, originalWidth, originalHeight, matrix, true
                            )
                            thumbImg = bitmap
                            // byteCount is the in-memory pixel size, not the encoded size; only a
                            // non-positive value is rejected.
                            val bmpSize: Int = bitmap.byteCount
                            if (bmpSize <= 0) {
                                throw  IOException("Bitmap Size Handle Error")
                            }
                            val isPng = ImageUtils.isPng(source)
                            var rate = 100
                            // lower the JPEG quality step by step until the output fits the size limit
                            do {
                                // Cleared on each pass so the buffer holds only the latest
                                // attempt.
                                baos.reset()
                                val success = bitmap.compress(
                                    if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                                    rate,
                                    baos
                                )
                                if (!success) {
                                    break
                                }
                                // E.g. with quality 10, the loop tries 100, 90, … 10 and stops at
                                // the first attempt that fits size; if none fits, the attempt at
                                // 10 is written anyway.
                                rate -= quality
                                // PNG ignores the quality value, so it is encoded once at 100 and
                                // the size limit is not applied.
                                if (isPng) {
                                    break
                                }
                            } while (!(rate <= 0 || baos.toByteArray().size <= size))
                            out.write(baos.toByteArray())
                        }
                    }
                }
            } finally {
                // Both bitmaps and the source stream are released here, whether compression
                // succeeded or threw.
                ImageUtils.recycle(thumbImg)
                ImageUtils.recycle(sampleBitmap)
                source.inputStream?.close()
            }
            // The cache copy becomes the entity's file, and its length is read from that copy
            // before the temp file is deleted.
            val destFile = copyFileToCache(tempFile, ToolRegistry2.getToolById(1003))
            val file = File(destFile)
            entity.file = file
            entity.isCompress = true
            entity.fileLength = FileTools.getFileSize(file)
            // Posted to the main thread one by one: postValue would deliver only the last of several.
            ThreadTools.getMainHandler().post { viewModel.resultEvent.value = entity }
            FileTools.deleteFile(tempFile)
        }
        return emptyList()
    }

    /**
     * The result is ignored; the page returns to normal and a message is shown.
     */
    override fun onSuccess(result: Any?) {
        viewModel.setPageState(PageState.NORMAL)
        viewModel.showMessage(R.string.toast_file_to_me_resources)
    }
}
