/*
 * Stateless helpers for image compression: each one is a single call through FileTools or
 * ImageTools on a file name or on an ImageSource's uri.
 */
package app.image

import android.graphics.Bitmap
import com.drameto.tools.FileTools
import com.drameto.tools.ImageTools
import java.io.File

/**
 * 压缩用的小工具：临时文件、方向、格式与位图回收
 */
object ImageUtils {

    /**
     * 临时目录中的新文件，名为 IMG_日期_时间_随机数：原文件名是 .png 的用 .PNG，其余 .JPG
     */
    fun createTempFile(name: String): File =
        File(FileTools.getTemporaryCachePath() + ImageTools.getImageName(if (name.endsWith(".png", true)) ".PNG" else ".JPG"))

    /**
     * 图片 EXIF 方向对应的旋转角度（0、90、180、270）
     */
    fun readImageRotation(source: ImageSource): Float = ImageTools.getImageRotateAngle(source.uri).toFloat()

    /**
     * True only when ImageTools reports PNG as the compress format for the source's uri. Any other
     * format gives false.
     */
    fun isPng(source: ImageSource): Boolean =
        ImageTools.getImageCompressFormat(source.uri) == Bitmap.CompressFormat.PNG

    fun recycle(bitmap: Bitmap?) {
        // A null bitmap, or one that is already recycled, is left alone.
        if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
    }
}
