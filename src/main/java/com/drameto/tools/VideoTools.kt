/*
 * Names video files and copies an existing video into the shared DCIM folder under the app name so
 * it appears among media. Below API 29 it requires the storage write permission, copies the file
 * directly and asks FileTools to request a media scan; from API 29 it inserts a pending MediaStore
 * row, writes the bytes through a file descriptor, then clears the pending flag. Both paths return
 * a filesystem path for the copy and throw on missing input or a failed step.
 */
package com.drameto.tools

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.FileUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object VideoTools {

    private val mSimpleDateFormat: SimpleDateFormat =
        SimpleDateFormat("_yyyyMMdd_HHmmss_", Locale.CHINESE)

    /**
     * 获取视频名称
     *
     * @param format 后缀
     * @return String
     */
    fun getVideoName(format: String = ".mp4"): String {
        val afterDt = Date(System.currentTimeMillis())
        // The name joins "VID", the "_yyyyMMdd_HHmmss_" time stamp, a number from
        // BaseTools.getRandom(100, 999) and the suffix, so names made in the same second differ
        // only by that number.
        return "VID" + mSimpleDateFormat.format(afterDt) + BaseTools.getRandom(100, 999) + format
    }

    @Throws(IOException::class)
    fun videoToAlbum(srcFile: File?): String {
        // A null or missing source fails before any storage is touched.
        if (srcFile == null || !srcFile.exists()) throw FileNotFoundException(
            getString(R.string.ease_video_file_not_found)
        )
        if (Build.VERSION.SDK_INT < 29) {
            //如果是低于安卓Q版实现
            if (ContextCompat.checkSelfPermission(
                    EaseToolHelp.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // A denied write permission aborts before any directory is created.
                throw RuntimeException(getString(R.string.ease_video_permission))
            }
            //内置卡存储支持，视频存储地址：内置SD卡/DCIM/应用名/xxx
            val path: StringBuilder =
                StringBuilder(Environment.getExternalStorageDirectory().absolutePath)
            path.append(File.separator)
                .append("DCIM")
                .append(File.separator)
                .append(AppTools.getAppName())
                .append(File.separator)
            var dstFile: File = File(path.toString())
            FileTools.createOrExistsDir(dstFile)
            // path already ends with a separator, so the file name is appended directly.
            dstFile = File(path.toString() + srcFile.name)
            FileUtils.copy(srcFile, dstFile)
            FileTools.notifySystemToScan(dstFile)
            return dstFile.absolutePath
        } else {
            //如果是高于安卓Q版实现
            val values: ContentValues = ContentValues().apply {
                put(MediaStore.Video.VideoColumns.DISPLAY_NAME, srcFile.name)
                // The MIME type is guessed from the file name's extension, falling back to
                // video/mp4 when no guess is found.
                put(MediaStore.Video.VideoColumns.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(srcFile.name) ?: "video/mp4")//视频类型
                put(MediaStore.Video.VideoColumns.IS_PENDING, 1)//占用中，表示在输出流写入数据前不让其他用户使用
            }
            //内置卡存储支持:地址：内置SD卡/DCIM/应用名
            val uri: Uri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // The external collection is used only while external storage is mounted;
                // otherwise the row goes to the internal volume.
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Video.Media.INTERNAL_CONTENT_URI
            }
            val relativePath = Environment.DIRECTORY_DCIM + File.separator + AppTools.getAppName()
            values.apply {
                put(
                    MediaStore.Video.VideoColumns.RELATIVE_PATH,
                    relativePath
                )
            }
            val contentResolver: ContentResolver = EaseToolHelp.context.contentResolver
            // A null insert result means no row was created, so nothing needs undoing before the
            // throw.
            val dstUri: Uri = contentResolver.insert(uri, values) ?: throw RuntimeException(
                getString(R.string.ease_video_resolver_insert_error)
            )
            try {
                contentResolver.openFileDescriptor(dstUri, "w", null).use {
                    // A null descriptor makes the FileOutputStream constructor throw, which the
                    // catch turns into the same delete-and-rethrow as a failed copy.
                    val fos: FileOutputStream = FileOutputStream(it?.fileDescriptor)
                    FileInputStream(srcFile).use { input -> input.copyTo(fos) }
                }
            } catch (e: Exception) {
                // Deleting the pending row keeps a partly written or empty entry out of the
                // collection before the error propagates.
                contentResolver.delete(dstUri, null, null)
                throw e
            }
            // values is cleared so the update changes only IS_PENDING and does not resend name,
            // type or path.
            values.clear()
            values.put(MediaStore.Video.VideoColumns.IS_PENDING, 0)//完成写入，允许其他使用
            contentResolver.update(dstUri, values, null, null)
            // The returned path is read back from dstUri when available; otherwise it is assembled
            // from the storage root and relativePath.
            contentResolver.query(
                dstUri, arrayOf(MediaStore.Video.VideoColumns.DATA), null, null, null
            )?.use { c ->
                if (c.moveToFirst()) c.getString(0)?.let { return it }
            }
            // Fallback when the query yields no DATA value: storage root, relativePath and file
            // name joined by separators.
            val path: StringBuilder =
                StringBuilder(Environment.getExternalStorageDirectory().absolutePath)
            path.append(File.separator)
                .append(relativePath)
                .append(File.separator)
                .append(srcFile.name)
            return path.toString()
        }
    }

}
