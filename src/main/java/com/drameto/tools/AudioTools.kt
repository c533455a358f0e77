/*
 * Names audio files and publishes them to the shared Music/<AppName> folder. Below API 29,
 * audioToAlbum checks the storage permission, copies the file directly and asks the media scanner
 * to index it. From API 29 on, it inserts a pending MediaStore row, streams the bytes into it,
 * then clears the pending flag. Both paths return an absolute path built from the external storage
 * root.
 */
package com.drameto.tools

import android.Manifest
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

/**
 * 音频工具类, like VideoTools: the public folder is Music/<AppName>
 */
object AudioTools {

    private val mSimpleDateFormat: SimpleDateFormat =
        SimpleDateFormat("_yyyyMMdd_HHmmss_", Locale.CHINESE)

    /**
     * 获取音频名称
     *
     * @param format 后缀
     */
    fun getAudioName(format: String = ".m4a"): String {
        val afterDt = Date(System.currentTimeMillis())
        // The name is "AUD", the underscored timestamp, a random number from 100 to 999 and the
        // suffix. Two calls in the same second therefore differ only by that random part.
        return "AUD" + mSimpleDateFormat.format(afterDt) + BaseTools.getRandom(100, 999) + format
    }

    /**
     * 保存音频到公共目录 Music/<AppName>
     * @return 保存后的路径
     */
    @Throws(IOException::class)
    fun audioToAlbum(srcFile: File?): String {
        // A null or missing source fails here, before any folder or row is created.
        if (srcFile == null || !srcFile.exists()) throw FileNotFoundException(
            getString(R.string.ease_audio_file_not_found)
        )
        val relativePath = Environment.DIRECTORY_MUSIC + File.separator + AppTools.getAppName()
        if (Build.VERSION.SDK_INT < 29) {
            //如果是低于安卓Q版实现
            if (ContextCompat.checkSelfPermission(
                    EaseToolHelp.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // This is a RuntimeException, not an IOException, so callers that catch only
                // IOException do not catch it.
                throw RuntimeException(getString(R.string.ease_audio_permission))
            }
            val dir = File(Environment.getExternalStorageDirectory(), relativePath)
            // The target folder is created when it is missing, before the copy.
            FileTools.createOrExistsDir(dir)
            val dstFile = File(dir, srcFile.name)
            FileUtils.copy(srcFile, dstFile)
            FileTools.notifySystemToScan(dstFile)
            return dstFile.absolutePath
        }
        //如果是高于安卓Q版实现
        val values = ContentValues().apply {
            put(MediaStore.Audio.AudioColumns.DISPLAY_NAME, srcFile.name)
            // guessContentTypeFromName returns null for unknown extensions, and audio/mpeg is used
            // in that case.
            put(MediaStore.Audio.AudioColumns.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(srcFile.name) ?: "audio/mpeg")
            put(MediaStore.Audio.AudioColumns.RELATIVE_PATH, relativePath)
            // 占用中, until the data is written
            put(MediaStore.Audio.AudioColumns.IS_PENDING, 1)
        }
        // When external storage is not mounted, the row goes to the internal volume instead.
        val uri: Uri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Audio.Media.INTERNAL_CONTENT_URI
        }
        val contentResolver = EaseToolHelp.context.contentResolver
        // A null insert result means no row exists to write into, so the method stops with an
        // exception.
        val dstUri: Uri = contentResolver.insert(uri, values) ?: throw RuntimeException(
            getString(R.string.ease_audio_resolver_insert_error)
        )
        // Bytes are written through the descriptor opened in "w" mode; use closes it after the
        // copy.
        contentResolver.openFileDescriptor(dstUri, "w", null).use {
            val fos = FileOutputStream(it?.fileDescriptor)
            FileInputStream(srcFile).use { input -> input.copyTo(fos) }
        }
        // The values are cleared so the update changes only IS_PENDING and leaves the name and
        // path as inserted.
        values.clear()
        values.put(MediaStore.Audio.AudioColumns.IS_PENDING, 0)
        contentResolver.update(dstUri, values, null, null)
        // The path is joined from the storage root, the relative path and the source name, the
        // same shape as the older branch returns.
        return Environment.getExternalStorageDirectory().absolutePath + File.separator + relativePath + File.separator + srcFile.name
    }
}
