/*
 * Helpers for storage paths and image output: resolve a cache folder path, write a bitmap or copy
 * a file into an ImageFile's folder, and open a share chooser. Both save helpers accept only an
 * ImageFile, throw RuntimeException on null or other input, and return the written file's absolute
 * path.
 */
package com.drameto.small.utils

import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.entity.file.FileEntityBase
import app.entity.file.ImageFile
import com.drameto.dialog.tools.ToastTools
import com.drameto.small.R
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.FileTools
import com.drameto.tools.ImageTools
import com.drameto.tools.IntentTools
import com.drameto.tools.LogcatToos
import com.drameto.tools.isEmpty
import com.drameto.tools.isNotEmpty
import java.io.File
import java.io.FileOutputStream

/**
 * Always returns a path ending in a separator. It prefers the app's external files dir for folder,
 * and falls back to the internal files dir plus folder when the external one is null.
 */
fun getCacheDirPath(folder: String): String {
    val externalFilesDir = EaseToolHelp.getContext().getExternalFilesDir(folder)
    var externalFilePath: String? = null
    if (externalFilesDir != null) {
        val absolutePath = externalFilesDir.absolutePath
        if (absolutePath != null) {
            externalFilePath = absolutePath + File.separator
        }
    }
    return if (externalFilePath != null && externalFilePath.isNotEmpty()) {
        externalFilePath
    } else {
        EaseToolHelp.getContext().filesDir.absolutePath + File.separator + folder + File.separator
    }
}

fun saveImageToCache(bitmap: Bitmap?, imageFile: FileEntityBase?): String {
    if (bitmap != null && imageFile != null) {
        if (imageFile is ImageFile) {
            if (ImageTools.isEmptyBitmap(bitmap)) {
                throw RuntimeException("Bitmap is not image")
            }
            // Only PNG maps to .PNG; every other compress format, WEBP included, gets the .JPG
            // extension.
            val extension = if (imageFile.imageFormat == Bitmap.CompressFormat.PNG) ".PNG" else ".JPG"
            val imageName = imageFile.imageName
            // An empty image name is replaced by ImageTools.getImageName(""). The folder path is
            // joined with no separator added, so it has to end with one.
            val filePath = if (imageName.isEmpty()) {
                imageFile.getImageFolderPath() + ImageTools.getImageName("") + extension
            } else {
                imageFile.getImageFolderPath() + imageName + extension
            }
            val targetFile = File(filePath)
            LogcatToos.d("SmallFileTools", "setImageToCache: 图片保存路径 = $targetFile")
            val outputStream = FileOutputStream(targetFile)
            // use closes the stream even if compress throws; quality 100 is ignored for lossless
            // PNG.
            outputStream.use {
                bitmap.compress(imageFile.imageFormat, 100, it)
            }
            return targetFile.absolutePath
        } else {
            throw RuntimeException("FileType Not ImageFile")
        }
    } else {
        throw RuntimeException("Bitmap or ImageFile == NULL")
    }
}

/**
 * Keeps the source file's name inside the ImageFile's folder. copyTo defaults to no overwrite, so
 * an existing target throws FileAlreadyExistsException.
 */
fun copyFileToCache(file: File, imageFile: FileEntityBase?): String {
    if (imageFile != null) {
        if (imageFile is ImageFile) {
            val filePath = imageFile.getImageFolderPath() + file.name
            LogcatToos.d("SmallFileTools", "setImageToCache: 原始文件路径 = ${file.absolutePath} ,复制后文件路径 = $filePath")
            val targetFile = File(filePath)
            file.copyTo(targetFile)
            return targetFile.absolutePath
        } else {
            throw RuntimeException("FileType Not ImageFile")
        }
    } else {
        throw RuntimeException("File or ImageFile == NULL")
    }
}

/**
 * A null or missing file only shows a toast. Otherwise the share intent is wrapped in a chooser
 * titled with the file name, and any launch exception is shown as a toast of its message.
 */
fun shareFile(activity: FragmentActivity, file: File?) {
    if (file == null || !FileTools.isExists(file)) {
        ToastTools.show(R.string.file_not_found)
        return
    }
    try {
        activity.startActivity(
            Intent.createChooser(IntentTools.getShareFileIntent(file), file.name)
        )
    } catch (e: Exception) {
        ToastTools.show(e.message)
    }
}
