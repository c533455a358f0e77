/*
 * Packs a list of files and folders into one zip inside the ZIP subfolder of the temporary cache
 * path. zipFiles opens the archive stream and hands each item to the recursive zipFile, which
 * walks folders and writes one entry per file. The stream is finished and closed even when an item
 * fails, and a failed item then raises IOException.
 */
package com.drameto.tools

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipTools {

    private val mSimpleDateFormat: SimpleDateFormat =
        SimpleDateFormat("_yyyyMMdd_HHmmss_", Locale.CHINESE)

    /**
     * 获取Zip名字
     *
     * @param format 后缀
     * @return String
     */
    fun getZipName(format: String = ".zip"): String {
        val afterDt = Date(System.currentTimeMillis())
        // Same naming scheme as the video names: "ZIP", time stamp, a number from
        // BaseTools.getRandom(100, 999), then the suffix.
        return "ZIP" + mSimpleDateFormat.format(afterDt) + BaseTools.getRandom(100, 999) + format
    }

    /**
     * 压缩文件
     * @param files 需要压缩的文件
     * @return File
     */
    @Throws(IOException::class)
    fun zipFiles(files: List<File>): File {
        val zipFilePath =
            FileTools.getTemporaryCachePath() + ("ZIP" + File.separator)
        val hasDir = FileTools.createOrExistsDir(File(zipFilePath))
        if (!hasDir) throw FileNotFoundException(getString(R.string.ease_zip_folder_create_error))
        val zipFile = File(zipFilePath + getZipName())
        val zos = ZipOutputStream(zipFile.outputStream())
        var isSuccess = true
        try {
            for (file in files) {
                // An empty rootPath puts every listed item at the archive root; two items with the
                // same name make putNextEntry throw ZipException for the duplicate entry.
                if (!zipFile(file, "", zos)) {
                    isSuccess = false
                    break
                }
            }
        } finally {
            zos.finish()
            zos.close()
        }
        // Thrown only after the finally block has finished and closed the stream.
        if (!isSuccess) throw IOException(getString(R.string.ease_zip_error))
        return zipFile
    }

    /**
     * 压缩一个文件或文件夹: a folder adds its files under "folder/", an empty folder adds its own entry
     * @param rootPath 压缩包内的上级路径, "" 为根目录
     * @return false when the file does not exist or a folder cannot be listed
     */
    @Throws(IOException::class)
    private fun zipFile(file: File, rootPath: String, zos: ZipOutputStream): Boolean {
        if (!file.exists()) return false
        val entryName = rootPath + file.name
        if (file.isDirectory) {
            // listFiles returns null when the folder cannot be read, which makes zipFiles fail the
            // whole archive.
            val children = file.listFiles() ?: return false
            if (children.isEmpty()) {
                // Only empty folders get an entry of their own; a folder with files is implied by
                // its children's paths.
                zos.putNextEntry(ZipEntry(entryName + "/"))
                zos.closeEntry()
            }
            for (child in children) {
                // Children are named under the folder, so folder "a" holding "b.txt" yields the
                // entry "a/b.txt", and deeper levels keep extending the prefix.
                if (!zipFile(child, entryName + "/", zos)) return false
            }
            return true
        }
        zos.putNextEntry(ZipEntry(entryName))
        file.inputStream().use { it.copyTo(zos) }
        zos.closeEntry()
        return true
    }
}
