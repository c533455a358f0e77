/*
 * Image helpers that read an image's EXIF orientation through a stream proxy, check whether its
 * name has a PNG extension, and copy a stream into a temporary cache file.
 */
package com.drameto.tools.utils

import android.media.ExifInterface

import com.drameto.tools.FileTools
import com.drameto.tools.callback.IImageStreamProxy

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 图片工具
 */
object EaseImageHelp {

    /**
     * Writes the whole stream into a file of the given name in the temporary cache folder,
     * replacing any file of that name; the input stream is left open.
     */
    private fun toFile(stream: InputStream, fileName: String): File {
        val file = File(
                FileTools.getTemporaryCachePath(),
                fileName
        )
        val outputStream = FileOutputStream(file)
        stream.copyTo(outputStream)
        outputStream.flush()
        outputStream.close()
        return file
    }

    /**
     * 获取图片旋转角度
     * @param adapter 图片管理
     */
    fun getImageAngle(adapter: IImageStreamProxy?): Int {
        if (adapter == null) {
            return 0
        }
        return try {
            val exifInterface = ExifInterface(adapter.openImageStream())
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Flipped or transposed orientations, and a missing tag (read as normal), all give 0,
            // and so does any exception raised while opening or parsing.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 当前图片名称是否以“.png”结尾
     * @param adapter 图片管理
     */
    fun isPNG(adapter: IImageStreamProxy): Boolean {
        // Only the all-lowercase and all-uppercase forms match, so a name ending in ".Png" gives
        // false.
        return adapter.imageName.endsWith(".png") || adapter.imageName.endsWith(".PNG")
    }

}
