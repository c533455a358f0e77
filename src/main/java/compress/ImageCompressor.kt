/*
 * Makes a fixed-size crop of an image at a content Uri. compress first decodes only the bounds and
 * picks a power-of-two sample size from the upright size. It then decodes, rotates, scales to
 * cover width × height and centres the result on a new bitmap. That bitmap is written at quality
 * 100 to a temporary file. width and height must be set before compress is called.
 */
package compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import com.drameto.hammer.R
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.FileTools
import com.drameto.tools.ImageTools
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.math.max

/**
 * 图片裁剪：把图片（按 EXIF 方向摆正后）居中裁成 width:height 的比例并缩放到 width × height，写入临时文件。
 * mode 是调用方给的裁剪方式编号（4 = 居中裁剪），只有这一种。
 */
class ImageCompressor(mode: Int) {
    var width = 0
    var height = 0

    /**
     * @return 临时目录里的新文件，名为 IMG_日期_时间_随机数，PNG 原图保持 PNG，其余为 JPG
     */
    fun compress(uri: Uri): File {
        val context = EaseToolHelp.context
        // Zero or negative sizes throw before the image is opened.
        if (width <= 0 || height <= 0) throw IllegalArgumentException(context.getString(R.string.hammer_error_param_cut))
        val resolver = context.contentResolver
        // 先只读尺寸，按目标大小取 2 的幂次采样，解码后仍不小于目标
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // If the stream could not be opened or is not an image, the bounds stay non-positive.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw FileNotFoundException(context.getString(R.string.hammer_error_res))
        val angle = ImageTools.getImageRotateAngle(uri)
        // At 90 or 270 degrees, width and height swap, so sampling compares against the upright
        // size.
        val sideways = angle % 180 != 0
        val srcWidth = if (sideways) bounds.outHeight else bounds.outWidth
        val srcHeight = if (sideways) bounds.outWidth else bounds.outHeight
        var sampleSize = 1
        // Example: a 4000×3000 source with a 1000×750 target passes at 2 (2000×1500) and at 4
        // (1000×750). It stops at 8 because 500 < 1000, so the image decodes at 1000×750.
        while (srcWidth / (sampleSize * 2) >= width && srcHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        // A failed decode is reported as out of memory.
        var source = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw OutOfMemoryError(context.getString(R.string.hammer_error_oom))
        if (angle != 0) {
            val rotate = Matrix().apply { postRotate(angle.toFloat()) }
            source = Bitmap.createBitmap(source, 0, 0, source.width, source.height, rotate, true)
        }
        // 等比放大到覆盖目标，超出部分两边均分裁掉
        val scale = max(width / source.width.toFloat(), height / source.height.toFloat())
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - source.width * scale) / 2f, (height - source.height * scale) / 2f)
        }
        val target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(target).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        source.recycle()
        // The output format follows the original Uri, and the file suffix is chosen from it.
        val format = ImageTools.getImageCompressFormat(uri)
        val file = File(
            FileTools.getTemporaryCachePath() +
                    ImageTools.getImageName(if (format == Bitmap.CompressFormat.PNG) ".PNG" else ".JPG")
        )
        FileOutputStream(file).use { target.compress(format, 100, it) }
        target.recycle()
        return file
    }
}
