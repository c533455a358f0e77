/*
 * Resolves app-specific storage directories, creates them on demand and returns each path with a
 * trailing separator. The cache getters prefer the external cache directory and fall back to the
 * internal one, while the image, video and music getters use only the external files directory and
 * throw when it is unavailable. Sizes come from a File or a content Uri as raw byte counts, which
 * formatLength turns into readable strings. Helpers to delete, rename, check, list files and
 * broadcast a media-scan request all work through the shared context from EaseToolHelp and
 * blankj's FileUtils.
 */
package com.drameto.tools

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections

/**
 * 文件通用工具类
 */
object FileTools {
    /**
     * Prefers external cache, falling back to internal cache when externalCacheDir is null, and
     * creates the TemporaryCache subfolder on every call; throws if it cannot be created or a
     * plain file already holds that name.
     */
    @Throws(FileNotFoundException::class)
    fun getTemporaryCachePath(): String {
        var cacheFile = EaseToolHelp.context.externalCacheDir
        if (null == cacheFile) {
            cacheFile = EaseToolHelp.context.cacheDir
        }
        // The trailing separator lets callers append a file name directly.
        val tempPath = cacheFile.absolutePath + File.separator + "TemporaryCache" + File.separator
        val file = File(tempPath)
        if (!createOrExistsDir(file)) {
            throw FileNotFoundException("Application Temporary Cache Path Create Error")
        }
        return tempPath
    }

    /**
     * Same resolution as getTemporaryCachePath but under a Picture subfolder.
     */
    @Throws(FileNotFoundException::class)
    fun getImageCachePath(): String {
        var cacheFile = EaseToolHelp.context.externalCacheDir
        if (null == cacheFile) {
            cacheFile = EaseToolHelp.context.cacheDir
        }
        val tempPath = cacheFile.absolutePath + File.separator + "Picture" + File.separator
        val file = File(tempPath)
        if (!createOrExistsDir(file)) {
            throw FileNotFoundException("Application Picture Cache Path Create Error")
        }
        return tempPath
    }

    /**
     * Has no internal-storage fallback: a null external files directory ends in
     * FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    fun getImagePath(): String {
        val file = EaseToolHelp.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: throw FileNotFoundException(
            "SD Not Mounted"
        )
        if (!createOrExistsDir(file)) {
            throw FileNotFoundException("Application Image Path Create Error")
        }
        return file.absolutePath + File.separator
    }

    /**
     * Same resolution as getTemporaryCachePath but under a Video subfolder.
     */
    @Throws(FileNotFoundException::class)
    fun getVideoCachePath(): String {
        var cacheFile = EaseToolHelp.context.externalCacheDir
        if (null == cacheFile) {
            cacheFile = EaseToolHelp.context.cacheDir
        }
        val tempPath = cacheFile.absolutePath + File.separator + "Video" + File.separator
        val file = File(tempPath)
        if (!createOrExistsDir(file)) {
            throw FileNotFoundException("Application Video Cache Path Create Error")
        }
        return tempPath
    }

    @Throws(FileNotFoundException::class)
    fun getVideoPath(): String {
        val file = EaseToolHelp.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: throw FileNotFoundException(
            "SD Not Mounted"
        )
        if (!createOrExistsDir(file)) {
            throw FileNotFoundException("Application Video Path Create Error")
        }
        return file.absolutePath + File.separator
    }

    /**
     * Same resolution as getTemporaryCachePath but under a Music subfolder.
     */
    @Throws(FileNotFoundException::class)
    fun getMusicCachePath(): String {
        var cacheFile = EaseToolHelp.context.externalCacheDir
        if (null == cacheFile) {
            cacheFile = EaseToolHelp.context.cacheDir
        }
        val tempPath = cacheFile.absolutePath + File.separator + "Music" + File.separator
        val file = File(tempPath)
        if (!createOrExistsDir(file)) {
            throw FileNotFoundException("Application Music Cache Path Create Error")
        }
        return tempPath
    }

    @Throws(FileNotFoundException::class)
    fun getMusicPath(): String {
        val file = EaseToolHelp.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: throw FileNotFoundException(
            "SD Not Mounted"
        )
        if (!createOrExistsDir(file)) {
            throw FileNotFoundException("Application Music Path Create Error")
        }
        return file.absolutePath + File.separator
    }

    /**
     * 格式化文件长度
     *
     * @param size 文件大小
     * @return 格式化后的文件大小
     */
    fun formatLength(size: Long): String {
        // Divides with one decimal, HALF_UP, in BigDecimal. Examples: 1536 gives 1.5KB; 1048576
        // gives 1024.0KB because the MB test uses >, not >=; 1073741824 gives 1.0GB because the GB
        // test uses >=; 1024 gives 1024B; the -1 from getFileLength gives 0B.
        val decimal = BigDecimal(size.toString())
        return if (size >= 1024 * 1024 * 1024) {
            (decimal.divide(BigDecimal((1024 * 1024 * 1024).toString()), 1, RoundingMode.HALF_UP)).toString() + "GB"
        } else if (size > 1024 * 1024) {
            (decimal.divide(BigDecimal((1024 * 1024).toString()), 1, RoundingMode.HALF_UP)).toString() + "MB"
        } else if (size > 1024) {
            (decimal.divide(BigDecimal("1024"), 1, RoundingMode.HALF_UP)).toString() + "KB"
        } else if (size < 0) {
            "0B"
        } else {
            decimal.toString() + "B"
        }
    }

    /**
     * 创建文件夹
     *
     * @param file 文件
     * @return 成功/失败
     */
    fun createOrExistsDir(file: File?): Boolean {
        // True for an existing directory, false when the path exists as a file, otherwise the
        // result of mkdirs, which also creates missing parents.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    /**
     * 获取文件大小
     *
     * @param file 文件
     * @return 文件大小
     */
    fun getFileSize(file: File?): String {
        return formatLength(getFileLength(file))
    }

    /**
     * 获取文件大小
     *
     * @param uri uri
     * @return 文件大小
     */
    fun getFileSize(uri: Uri): String {
        return formatLength(getUriLength(uri))
    }

    /**
     * 获取文件大小
     *
     * @param file 文件
     * @return 文件大小
     */
    fun getFileLength(file: File?): Long {
        // Returns 0 for null, a FileUtils total for a directory, the byte length for an existing
        // file and -1 when nothing exists at the path.
        if (file == null) {
            return 0
        }
        if (file.isDirectory) {
            return FileUtils.getLength(file)
        }
        if (file.exists() && file.isFile) {
            return file.length()
        }
        return -1
    }

    /**
     * 获取文件大小
     *
     * @param uri uri
     * @return 文件大小
     */
    fun getUriLength(uri: Uri?): Long {
        // Queries only the SIZE column through the content resolver. A missing row, a null size,
        // or any exception, including a null Uri or cursor hitting !!, yields 0. The cursor is
        // closed in finally on every path.
        if (null != uri) {
            val contentFileInfo = DocumentFile.fromSingleUri(EaseToolHelp.context, uri)
            val contentUri = contentFileInfo?.uri
            val contentResolver = EaseToolHelp.context.contentResolver
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(contentUri!!, arrayOf(MediaStore.MediaColumns.SIZE), null, null, null)
                if (cursor!!.moveToFirst()) {
                    // Column 0 is SIZE, the only column in the projection.
                    val index = 0
                    return if (!cursor.isNull(index)) {
                        cursor.getLong(index)
                    } else 0
                }
            } catch (e: Exception) {
                e.toString()
            } finally {
                cursor?.close()
            }
        }
        return 0
    }

    /**
     * 删除文件
     *
     * @param file 被删除的文件
     * @return true 成功 false 失败
     */
    fun deleteFile(file: File?): Boolean {
        // A directory is handed to FileUtils.delete. A path that does not exist counts as already
        // deleted and returns true.
        if (file == null) {
            return false
        }
        if (file.isDirectory) {
            return FileUtils.delete(file)
        }
        return !file.exists() || (file.isFile && file.delete())
    }

    /**
     * 文件最后修改时间
     *
     * @param file 文件
     * @return 文件最后修改时间
     */
    fun getFileLastModified(file: File): Long {
        return file.lastModified()
    }

    /**
     * 文件是否存在
     *
     * @param path 文件
     * @return 文件存在则返回true，反之则返回false
     */
    fun isExists(path: String?): Boolean {
        return FileUtils.isFileExists(path)
    }

    /**
     * 文件是否存在
     *
     * @param file 文件
     * @return 文件存在则返回true，反之则返回false
     */
    fun isExists(file: File?): Boolean {
        if (file == null) {
            return false
        }
        // When exists() is false, FileUtils.isFileExists gets a second check with the absolute
        // path.
        if (file.exists()) {
            return true
        }
        return FileUtils.isFileExists(file.absolutePath)
    }

    /**
     * 取得文件夹文件列表
     *
     * @param dirPath 目录
     * @return 文件
     */
    fun getFileList(dirPath: File?, isRecursive: Boolean = false): List<File?> {
        // The filter accepts every entry, and isRecursive controls whether subdirectories are
        // walked.
        val files: MutableList<File?> = FileUtils.listFilesInDirWithFilter(dirPath, FileFilter { true }, isRecursive)
        // Sorts newest first by lastModified. For example, times 200 and 100 put the 200 entry
        // first, and null entries compare as equal.
        Collections.sort(files, Comparator { o1, o2 ->
            if (o1 != null && o2 != null) {
                if (o1.lastModified() > o2.lastModified()) {
                    -1
                } else if (o1.lastModified() < o2.lastModified()) {
                    1
                } else {
                    0
                }
            } else 0
        })
        return files
    }

    /**
     * 重命名文件
     *
     * @param file    文件
     * @param newName 新名称
     * @return true 成功 false 失败
     */
    fun renameFile(file: File?, newName: String?): Boolean {
        // Fails without touching disk for a null or missing file, or when newName is blank.
        if (file == null || !file.exists() || StringUtils.isSpace(newName)) {
            return false
        }
        // An unchanged name returns true without touching disk.
        if (newName != file.name) {
            val newFile = File(file.parent + File.separator + newName)
            // Never overwrites. An existing target or a failed renameTo both return false.
            if (newFile.exists() || !file.renameTo(newFile)) {
                return false
            }
        }
        return true
    }

    /**
     * 通知系统扫描文件
     *
     * @param file 文件
     */
    fun notifySystemToScan(file: File?) {
        if (file == null || !file.exists()) {
            return
        }
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.parse("file://" + file.absolutePath)
        EaseToolHelp.context.sendBroadcast(intent)
    }
}
