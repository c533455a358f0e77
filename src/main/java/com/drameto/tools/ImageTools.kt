/*
 * Utility object for image files and bitmaps. It reads the first 12 header bytes to choose a
 * base64 data-URI prefix or a compress format, reads image bounds, and gets a rotation angle from
 * EaseImageHelp. It saves a Bitmap, raw bytes or an existing file under DCIM/<app name> and builds
 * rounded-corner bitmaps. Below Android Q, saving checks the write permission, writes straight to
 * external storage and then calls FileTools.notifySystemToScan. On Q and above it inserts a
 * MediaStore row with IS_PENDING=1, writes through a file descriptor and then sets IS_PENDING back
 * to 0. The Uri methods wrap the Uri in an ImageStreamAdapter that can be reopened, read the angle
 * first, then decode, round and rotate.
 */
package com.drameto.tools

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile

import com.blankj.utilcode.util.ImageUtils.ImageType
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.drameto.tools.adapter.ImageStreamAdapter
import com.drameto.tools.utils.EaseImageHelp

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageTools {
    /**
     * Log tag; only setImageRound logs with it, when it releases the intermediate bitmap.
     */
    private const val TAG = "ImageTools"
    /**
     * Shared formatter whose pattern wraps date and time in underscores, so getImageName produces
     * names shaped like IMG_yyyyMMdd_HHmmss_NNN.jpg.
     */
    private val mSimpleDateFormat = SimpleDateFormat("_yyyyMMdd_HHmmss_", Locale.CHINESE)

    /**
     * 获取图片 Base64 的头部
     */
    @Throws(FileNotFoundException::class)
    fun getImageBase64Header(uri: Uri?): String {
        // A null Uri yields an empty string rather than any data-URI prefix.
        if (uri == null) return ""
        // The stream is closed by use; if openInputStream returns null, imageType stays null and
        // the jpeg prefix is chosen below.
        val imageType = EaseToolHelp.context.contentResolver.openInputStream(uri)?.use { getImageType(it) }
        var header = ""
        // Only these five types get their own prefix; JPG, TIFF, UNKNOWN and a null type all fall
        // through to the jpeg prefix.
        when (imageType) {
            ImageType.TYPE_PNG -> header = "data:image/png;base64,"
            ImageType.TYPE_GIF -> header = "data:image/gif;base64,"
            ImageType.TYPE_BMP -> header = "data:image/bmp;base64,"
            ImageType.TYPE_WEBP -> header = "data:image/webp;base64,"
            ImageType.TYPE_ICO -> header = "data:image/ico;base64,"
            else -> header = "data:image/jpeg;base64,"
        }
        return header
    }

    /**
     * 获取图片的压缩格式
     */
    @Throws(FileNotFoundException::class)
    fun getImageCompressFormat(uri: Uri?): Bitmap.CompressFormat {
        // A null Uri defaults to JPEG, the same as any non-PNG image.
        if (uri == null) return Bitmap.CompressFormat.JPEG
        val context = EaseToolHelp.context
        val imageType = context.contentResolver.openInputStream(uri)?.use { getImageType(it) }
        // Only a PNG header keeps PNG; GIF, WEBP, BMP and all other detected types are re-encoded
        // as JPEG.
        return if (ImageType.TYPE_PNG == imageType) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    }

    /**
     * 获取图片名称
     *
     * @param format 文件后缀
     * @return 文件名称
     */
    fun getImageName(format: String = ".jpg"): String {
        // The current wall-clock time is formatted by the shared mSimpleDateFormat.
        val nowTime = Date(System.currentTimeMillis())
        // The random part comes from BaseTools.getRandom(100, 999) and the extension is appended
        // verbatim, so the caller must include the leading dot.
        return "IMG${mSimpleDateFormat.format(nowTime)}${BaseTools.getRandom(100, 999)}${format}"
    }

    /**
     * 图片的Byte[]字节数去判断图片旋转角度
     *
     * @param file File文件
     * @return 角度
     */
    fun getImageRotateAngle(file: File?): Int {
        // A file rejected by FileTools.isExists gives angle 0, the same as an unrotated image.
        if (!FileTools.isExists(file)) return 0
        // EaseImageHelp receives an adapter instead of a stream so it can open the source when it
        // needs it.
        return EaseImageHelp.getImageAngle(object : ImageStreamAdapter() {
            /**
             * 没有读取文件不能创建流
             * @return 文件名
             */
            override fun imageName(): String {
                // Non-null assertion; this line is reached only after FileTools.isExists accepted
                // the file.
                return file!!.name
            }

            // Each call creates a fresh FileInputStream, so the file can be read more than once.
            @Throws(FileNotFoundException::class)
            override fun open(): InputStream {
                return FileInputStream(file)
            }
        })
    }

    /**
     * 图片的Byte[]字节数去判断图片旋转角度
     *
     * @param uri 图片Uri
     * @return 角度
     */
    fun getImageRotateAngle(uri: Uri?): Int {
        // A null Uri gives angle 0.
        if (uri == null) return 0
        return EaseImageHelp.getImageAngle(object : ImageStreamAdapter() {
            /**
             * 没有读取文件不能创建流
             * @return 文件名
             */
            override fun imageName(): String {
                // Uses the document's display name and falls back to a generated IMG_ name when
                // DocumentFile has none.
                return DocumentFile.fromSingleUri(
                    EaseToolHelp.context,
                    uri
                )?.name ?: getImageName()
            }

            // When the resolver returns null, opening File("") throws FileNotFoundException, which
            // turns a missing stream into the declared exception.
            @Throws(FileNotFoundException::class)
            override fun open(): InputStream {
                return EaseToolHelp.context.contentResolver.openInputStream(uri) ?: FileInputStream(File(""))
            }
        })
    }

    /**
     * 获取图片大小
     *
     * @param stream 图片输入流
     * @return [0]:图片宽度，[1]:图片高度
     */
    fun getImageSize(stream: InputStream?): IntArray {
        // The array starts as [0, 0], which is the result for a null stream.
        val size = IntArray(2)
        stream ?: return size
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds only the header is parsed and no pixel memory is allocated;
        // decodeStream then returns null, so its result is ignored.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(stream, null, options)
        // On a decode failure BitmapFactory leaves outWidth and outHeight at -1, so callers may
        // see [-1, -1]; a 1920x1080 image gives [1920, 1080].
        size[0] = options.outWidth
        size[1] = options.outHeight
        return size
    }

    /**
     * 获取图片大小
     *
     * @param file 图片文件
     * @return [0]:图片宽度，[1]:图片高度
     */
    fun getImageSize(file: File?): IntArray {
        // A null file gives [0, 0]; a missing file makes FileInputStream throw
        // FileNotFoundException.
        val size = IntArray(2)
        file ?: return size
        // use closes the stream after the bounds are read.
        return FileInputStream(file).use { getImageSize(it) }
    }

    /**
     * 将图片存放到相册中
     *
     * 公共目录: ${Environment.DIRECTORY_DCIM}\\${AppTools.getAppName()}
     *
     * - 低于 Android Q：需要写入外部存储的权限，直接写入文件后通知系统扫描
     * - Android Q 及以上：通过 MediaStore 插入，写入期间使用 `IS_PENDING` 挂起
     *
     * @param bitmap Bitmap
     * @param name 文件名称，为空时自动生成
     * @param format 压缩格式
     * @param recycle 保存后是否回收 Bitmap
     * @return 文件路径
     */
    @Throws(IOException::class)
    fun imageToAlbum(
        bitmap: Bitmap?, name: String? = null,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        recycle: Boolean = true
    ): String {
        // Null or zero-sized bitmaps are rejected first; the recycled check follows, so the
        // non-null assertion on the next line holds.
        if (isEmptyBitmap(bitmap)) throw RuntimeException(getString(R.string.ease_image_bitmap_empty))
        // A recycled bitmap cannot be compressed, so this fails before any file or MediaStore row
        // is created.
        if (bitmap!!.isRecycled) throw RuntimeException(getString(R.string.ease_image_bitmap_released))

        // 文件名称
        val fileName = name ?: getImageName(if (Bitmap.CompressFormat.PNG == format) ".png" else ".jpg")
        // 1: <Android Q
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 1: 判断是否有读写权限 PERMISSION_DENIED -1
            if (ContextCompat.checkSelfPermission(
                    EaseToolHelp.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // The write permission is checked only below Q; on Q and above, MediaStore
                // insertion takes its place.
                throw RuntimeException(getString(R.string.ease_image_permission))
            }
            // /storage/emulated/0/DCIM/appName/fileName
            val dirPath = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${Environment.DIRECTORY_DCIM}${File.separator}${AppTools.getAppName()}${File.separator}"
            // Makes sure the DCIM/<app name> directory exists before the file is opened in it.
            FileTools.createOrExistsDir(File(dirPath))
            // A caller-supplied name is used exactly as given, extension included; format only
            // picks the extension of a generated name.
            val file = File(dirPath + fileName)
            val bos = BufferedOutputStream(FileOutputStream(file))
            // Quality 100 is passed for every format; PNG is lossless and ignores it.
            val isCompress = bitmap.compress(format, 100, bos)
            bos.close()
            // compress returns false when encoding fails, and that becomes a RuntimeException.
            if (!isCompress) {
                throw RuntimeException(getString(R.string.ease_image_bitmap_compress_error))
            }
            // 保存到相册
            FileTools.notifySystemToScan(file)
            // The bitmap is recycled only after a successful save and only if recycle is set; on
            // failure the caller still owns a usable bitmap.
            if (recycle && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            // The absolute path of the written file, for example /storage/emulated/0/DCIM/<app
            // name>/IMG_...jpg.
            return file.absolutePath
        } else {
            // On Q and above, the row is created first and the bytes are written into it
            // afterwards.
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            // IS_PENDING=1 keeps the new item hidden from other apps until the update below clears
            // it.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // External images are used when shared storage is mounted; otherwise the internal
            // images collection is used.
            val uri: Uri =
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI
                }
            // 保存到 DCIM、自建目录（可无）、文件
            val relativePath = "${Environment.DIRECTORY_DCIM}${File.separator}${AppTools.getAppName()}"
            // RELATIVE_PATH makes MediaStore place the file under DCIM/<app name> without the
            // directory being created here.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            val resolver = EaseToolHelp.context.contentResolver
            // A null insert result means no row was created, so there is nothing to delete before
            // throwing.
            val url = resolver.insert(uri, values)
                ?: throw RuntimeException(getString(R.string.ease_image_resolver_insert_error))
            // use closes the descriptor; the block's value is the Boolean result of compress.
            val isCompress = resolver.openFileDescriptor(url, "w", null).use {
                val os = FileOutputStream(it?.fileDescriptor)
                bitmap.compress(format, 100, os)
            }
            // A failed encode deletes the pending row so no empty entry is left behind.
            if (!isCompress) {
                resolver.delete(url, null, null)
                throw RuntimeException(getString(R.string.ease_image_bitmap_compress_error))
            }
            // Clearing first means the update only touches IS_PENDING and leaves name, type and
            // path alone.
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            // Setting IS_PENDING back to 0 publishes the finished image.
            resolver.update(url, values, null, null)
            // Recycling follows the same rule as the pre-Q branch.
            if (recycle && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            // The path is assembled from the external storage root, relative path and file name;
            // it is not read back from the inserted row.
            return "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}$relativePath${File.separator}$fileName"
        }
    }

    /**
     * byte数组转换成图片后，保存至相册
     *
     * 公共目录: ${Environment.DIRECTORY_DCIM}\\${AppTools.getAppName()}
     *
     * @param bs 图片字节数组
     * @param name 文件名称，为空时自动生成
     * @param format 压缩格式
     * @return 文件路径
     */
    @Throws(IOException::class)
    fun imageToAlbum(
        bs: ByteArray?, name: String? = null,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): String {
        // Null or empty arrays are rejected; the bytes are never decoded, so format only sets the
        // extension of a generated name.
        if (bs == null || bs.isEmpty()) throw RuntimeException(getString(R.string.ease_image_byte_empty))
        // 文件名称
        val fileName = name ?: getImageName(if (Bitmap.CompressFormat.PNG == format) ".png" else ".jpg")
        // 1: <Android Q
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 1: 判断是否有读写权限 PERMISSION_DENIED -1
            if (ContextCompat.checkSelfPermission(
                    EaseToolHelp.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // The permission rule is the same as in the Bitmap overload.
                throw RuntimeException(getString(R.string.ease_image_permission))
            }
            // /storage/emulated/0/DCIM/appName/fileName
            val dirPath = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${Environment.DIRECTORY_DCIM}${File.separator}${AppTools.getAppName()}${File.separator}"
            // Makes sure the target directory exists before the file is opened.
            FileTools.createOrExistsDir(File(dirPath))
            val file = File(dirPath + fileName)
            val bos = BufferedOutputStream(FileOutputStream(file))
            // The bytes are written unchanged, with no check that they form an image.
            bos.write(bs)
            bos.close()
            // 保存到相册
            FileTools.notifySystemToScan(file)
            // Returns the written file's absolute path after the scan request.
            return file.absolutePath
        } else {
            // Same pending-insert sequence as the Bitmap overload, but with a raw write instead of
            // compress.
            val values = ContentValues()
            //设置文件名
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            //设置文件类型
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            //设置文件是否挂起，只有当文件创建并写入完成后再更新为0
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)

            // 保存的位置
            val uri: Uri =
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    //存储在sd卡
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    //存储在内置存储
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI
                }

            // 保存到 DCIM、自建目录（可无）、文件
            val relativePath = "${Environment.DIRECTORY_DCIM}${File.separator}${AppTools.getAppName()}"
            // Places the item under DCIM/<app name>.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            val resolver = EaseToolHelp.context.contentResolver
            // Nothing has been inserted when this throws, so there is no cleanup.
            val url = resolver.insert(uri, values) ?: throw RuntimeException(
                getString(R.string.ease_image_resolver_insert_error)
            )
            // Any write failure deletes the pending row and then rethrows the original exception.
            try {
                resolver.openFileDescriptor(url, "w", null).use { pfd ->
                    val fos = FileOutputStream(pfd?.fileDescriptor)
                    // Writes the whole array in one call through the descriptor opened in write
                    // mode.
                    fos.write(bs)
                }
            } catch (e: Exception) {
                resolver.delete(url, null, null)
                throw e
            }
            // Only IS_PENDING is changed by the update that follows.
            values.clear()
            //更新状态（写入完成后一定要更新，不然会一直处于挂起状态，其他应用无法访问）
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            // Publishes the item once the write has finished.
            resolver.update(url, values, null, null)
            return "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}$relativePath${File.separator}$fileName"
        }
    }

    /**
     * 将文件保存至相册
     *
     * 公共目录: ${Environment.DIRECTORY_DCIM}\\${AppTools.getAppName()}
     *
     * @param file File文件
     * @return 文件路径
     */
    @Throws(IOException::class)
    fun imageToAlbum(file: File?): String {
        // A null or missing source file fails before any permission check or write.
        if (file == null || !file.exists()) {
            throw RuntimeException(getString(R.string.ease_image_file_not_found))
        }
        // 1: <Android Q
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 1: 判断是否有读写权限 PERMISSION_DENIED -1
            if (ContextCompat.checkSelfPermission(
                    EaseToolHelp.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // The write permission is required only below Q.
                throw RuntimeException(getString(R.string.ease_image_permission))
            }
            // /storage/emulated/0/DCIM/appName/fileName
            val dirPath = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${Environment.DIRECTORY_DCIM}${File.separator}${AppTools.getAppName()}${File.separator}"
            FileTools.createOrExistsDir(File(dirPath))
            // The destination keeps the source file's name inside DCIM/<app name>.
            val desFile = File(dirPath + file.name)
            // Below Q the source is moved by FileUtils.move; the Q and above branch copies and
            // leaves the source in place.
            FileUtils.move(file, desFile)
            // 保存到相册
            FileTools.notifySystemToScan(desFile)
            // Returns the destination path after asking the system to scan it.
            return desFile.absolutePath
        } else {
            val values = ContentValues()
            // The display name is the source file name, so a.png is published as a.png.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            // The MIME type is guessed from the extension, for example a.png gives image/png; an
            // unrecognised extension falls back to image/jpeg.
            values.put(MediaStore.MediaColumns.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(file.name) ?: "image/jpeg")
            // The item stays hidden while it is pending.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            val uri: Uri =
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI
                }
            // 保存到 DCIM、自建目录（可无）、文件
            val relativePath = "${Environment.DIRECTORY_DCIM}${File.separator}${AppTools.getAppName()}"
            // Places the copy under DCIM/<app name>.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            val resolver = EaseToolHelp.context.contentResolver
            // Throws when MediaStore refuses the insert.
            val url = resolver.insert(uri, values)
                ?: throw RuntimeException(getString(R.string.ease_image_resolver_insert_error))
            // A failed copy deletes the pending row and then rethrows.
            try {
                resolver.openFileDescriptor(url, "w", null).use {
                    val fos = FileOutputStream(it?.fileDescriptor)
                    // Streams the file into the descriptor; the input is closed by use and the
                    // descriptor by the outer use.
                    FileInputStream(file).use { input -> input.copyTo(fos) }
                }
            } catch (e: Exception) {
                resolver.delete(url, null, null)
                throw e
            }
            // Leaves only IS_PENDING in values for the final update.
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            // Publishes the copied image.
            resolver.update(url, values, null, null)
            // The returned path uses the source file name under the relative path.
            return "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}$relativePath${File.separator}${file.name}"
        }
    }

    /**
     * 判断图片 Bitmap 不存在
     *
     * @param bitmap 图片
     * @return `true` 是, `false` 否
     */
    fun isEmptyBitmap(bitmap: Bitmap?): Boolean {
        // A bitmap with zero width or zero height counts as empty, as does null.
        return bitmap == null || bitmap.width == 0 || bitmap.height == 0
    }

    /**
     * 判断是不是图片
     *
     * @param stream 图片输入流
     * @return 是否为图片
     */
    fun isImage(stream: InputStream?): Boolean {
        // A null stream is not an image.
        stream ?: return false
        try {
            //将 options 的 inJustDecodeBounds 设置为 true，只解析图片的大小、类型等基本信息，而不解析图片具体数据
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // Only the header is parsed; the stream is consumed, so callers must reopen it before
            // decoding again.
            BitmapFactory.decodeStream(stream, null, options)
            // Undecodable data leaves the dimensions at -1, so both must be positive for true.
            if (options.outWidth > 0 && options.outHeight > 0) {
                return true
            }
        } catch (e: Exception) {
        }
        // Reached for decode failures, for zero or negative dimensions and for swallowed
        // exceptions.
        return false
    }

    /**
     * 判断是不是图片
     *
     * @param file 图片文件
     * @return 是否为图片
     */
    fun isImage(file: File?): Boolean {
        // A null or missing file is not an image.
        if (file != null && file.exists()) {
            val path = file.path
            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                // Decodes bounds straight from the path, with no stream opened here.
                BitmapFactory.decodeFile(path, options)
                if (options.outWidth > 0 && options.outHeight > 0) {
                    return true
                }
            } catch (e: Exception) {
            }
        }
        return false
    }

    /**
     * 获取图片的压缩格式
     *
     * @param file 图片文件
     */
    fun getImageCompressFormat(file: File?): Bitmap.CompressFormat {
        // Stays null for a null file or a failed read, and null maps to JPEG at the end.
        var imageType: ImageType? = null
        if (file != null) {
            var stream: FileInputStream? = null
            try {
                stream = FileInputStream(file)
                imageType = try {
                    // Up to 12 bytes are read; a shorter read leaves the rest of the array as
                    // zeros, and those zeros are still matched.
                    val bytes = ByteArray(12)
                    // An empty file returns -1, which gives a null type.
                    if (stream.read(bytes) != -1) getImageType(bytes) else null
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Closing happens in finally, so it runs after both successful and failed reads.
                try {
                    stream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Like the Uri overload, only PNG keeps PNG.
        return if (ImageType.TYPE_PNG == imageType) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    }

    /**
     * 读取流的前 12 个字节判断图片类型
     */
    private fun getImageType(stream: InputStream?): ImageType? {
        // Null is returned for a null stream, an empty stream or an IOException.
        var type: ImageType? = null
        stream ?: return null
        try {
            val bytes = ByteArray(12)
            // Advances the stream by up to 12 bytes; callers that keep using the stream will not
            // see them again.
            if (stream.read(bytes) != -1) {
                type = getImageType(bytes)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return type
    }

    /**
     * 根据文件头的十六进制字符串判断图片类型
     */
    private fun getImageType(bytes: ByteArray): ImageType {
        // 12 bytes become 24 hex characters, uppercased so the checks below can compare in a fixed
        // case.
        val type = ConvertUtils.bytes2HexString(bytes).uppercase(Locale.getDefault())
        // contains lets a signature match anywhere in the 24 characters, so check order sets
        // priority; the first match wins.
        if (type.contains("FFD8FF")) return ImageType.TYPE_JPG
        if (type.contains("89504E47")) return ImageType.TYPE_PNG
        if (type.contains("47494638")) return ImageType.TYPE_GIF
        if (type.contains("49492A00") || type.contains("4D4D002A")) return ImageType.TYPE_TIFF
        if (type.contains("424D")) return ImageType.TYPE_BMP
        // WEBP needs both the first 4-byte group (start) and the last one (end), which for a full
        // 12-byte read means bytes 0–3 and 8–11.
        if (type.startsWith("52494646") && type.endsWith("57454250", false)) return ImageType.TYPE_WEBP
        // Checked after all other types, so a header already matched above never reaches it.
        if (type.contains("00000100") || type.contains("00000200")) return ImageType.TYPE_ICO
        // No signature matched, which every caller treats as JPEG.
        return ImageType.TYPE_UNKNOWN
    }

    /**
     * 获取圆角图片
     *
     * @param uri 图片Uri
     * @param radius 圆角弧度
     */
    @Throws(IOException::class)
    fun setImageRound(uri: Uri?, radius: Float): Bitmap {
        // A null Uri fails with NullPointerException and a localized message.
        if (uri == null) throw NullPointerException(getString(R.string.ease_image_round_found))
        // The adapter reopens the Uri on each request, so the angle read and the decode each get
        // their own stream.
        val streamAdapter = object : ImageStreamAdapter() {
            /**
             * 没有读取文件不能创建流
             * @return 文件名
             */
            override fun imageName(): String {
                return DocumentFile.fromSingleUri(
                    EaseToolHelp.context,
                    uri
                )?.name ?: getImageName()
            }

            @Throws(FileNotFoundException::class)
            override fun open(): InputStream {
                return EaseToolHelp.context.contentResolver.openInputStream(uri) ?: FileInputStream(File(""))
            }
        }
        // The angle is read before decoding; the decoded bitmap is rotated by it at the end.
        val angle: Int = EaseImageHelp.getImageAngle(streamAdapter)
        // 解码图片
        val bitmap = BitmapFactory.decodeStream(streamAdapter.openImageStream())
            ?: throw NullPointerException(getString(R.string.ease_image_round_OOM))
        // All four corners share the same radius.
        val outTopLeft = radius
        val outTopRight = radius
        val outBottomRight = radius
        val outBottomLeft = radius
        // addRoundRect takes an x and a y radius for each corner in the order top-left, top-right,
        // bottom-right, bottom-left, which makes 8 values.
        val patches = floatArrayOf(
            outTopLeft, outTopLeft,
            outTopRight, outTopRight,
            outBottomRight, outBottomRight,
            outBottomLeft, outBottomLeft
        )
        // An empty decoded bitmap produces a null output here.
        val output: Bitmap? = if (isEmptyBitmap(bitmap)) {
            null
        } else {
            val width: Int = bitmap.width
            val height: Int = bitmap.height
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // A missing config falls back to ARGB_8888, which has an alpha channel for the area
            // outside the rounded path.
            val mConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
            val output = Bitmap.createBitmap(width, height, mConfig)
            // CLAMP with no local matrix maps source pixels one-to-one onto the output.
            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.setShader(shader)
            val canvas = Canvas(output)
            // inset(0F, 0F) leaves the rectangle at its full size.
            val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())
            rectF.inset(0F, 0F)
            val path = Path()
            path.addRoundRect(rectF, patches, Path.Direction.CW)
            // Only pixels inside the rounded path take the shader's colours.
            canvas.drawPath(path, paint)
            // output is always a new bitmap, so the decoded source is freed here.
            if (!bitmap.isRecycled && output != bitmap) {
                bitmap.recycle()
            }
            output
        }
        // A non-zero angle rotates the rounded bitmap; at 90 a 400x300 output becomes 300x400.
        if (angle != 0) {
            val matrix = Matrix()
            matrix.setRotate(angle.toFloat())
            // filter=true smooths the rotated pixels.
            val retBmp = Bitmap.createBitmap(
                output!!, 0, 0, output.width, output.height, matrix, true
            )

            // The unrotated intermediate is released after the rotated copy exists.
            if (!output.isRecycled) {
                LogcatToos.d(TAG, "setImageRound=>释放Bitmap")
                output.recycle()
            }
            // Releases the adapter before returning the rotated bitmap.
            streamAdapter.destroy()
            return retBmp
        } else {
            // The adapter is released on the unrotated path as well.
            streamAdapter.destroy()
            return output!!
        }
    }

    /**
     * 转换成圆角
     * @param bitmap 原Bitmap
     * @param radius 圆角弧度
     * @param padding 边距
     * @param color 边框颜色
     * @param recycle 是否回收原Bitmap
     * @return 圆角Bitmap
     */
    fun toRoundBitmap(
        bitmap: Bitmap?,
        radius: Float,
        padding: Float,
        color: Int,
        recycle: Boolean = false
    ): Bitmap {
        // A null bitmap or one with zero byteCount is rejected with IllegalArgumentException.
        if (bitmap == null || bitmap.byteCount <= 0) {
            throw IllegalArgumentException("bitmap == null || bitmap size == 0")
        } else if (radius <= 0F && padding <= 0F) {
            // With no radius and no padding the same instance comes back, not a copy, and recycle
            // is ignored.
            return bitmap
        }
        var imgWidth = bitmap.width.toFloat()
        var imgHeight = bitmap.height.toFloat()
        // Without a config the result falls back to RGB_565, which has no alpha channel.
        val config = bitmap.config
        // 新建一个与图形大小一样的Bitmap 这样不会失真
        val result: Bitmap = Bitmap.createBitmap(
            imgWidth.toInt(),
            imgHeight.toInt(),
            config ?: Bitmap.Config.RGB_565
        )
        // All drawing goes into result; the source is only read through the shader.
        val canvas = Canvas(result)
        val paint = Paint()
        // 第一步 先用边框颜色画一个填充的圆角矩形
        if (padding > 0F) {
            // 抗锯齿
            paint.isAntiAlias = true
            // 画笔宽度为边距
            paint.style = (Paint.Style.FILL_AND_STROKE)
            // The stroke is as wide as padding and the rect is inset by padding/2, so for 100x100
            // and padding 10 the rect spans 5..95 and the stroke reaches 0..100.
            paint.strokeWidth = padding
            paint.color = color
            // 绘制带边框的圆角矩形
            canvas.drawRoundRect(
                padding / 2,
                padding / 2,
                imgWidth - padding / 2,
                imgHeight - padding / 2,
                radius,
                radius,
                paint
            )
        }
        // 重置画笔
        paint.reset()
        // 构建用于绘制与原图形大小一致的BitmapShader 边缘裁剪留白用
        var shader: Shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The shader is scaled about the centre so the image fits inside the border; for 100x100
        // with padding 10 the scale is 0.8, which maps the image to 10..90.
        if (padding > 0F) {
            // 按扣掉边距后的大小缩放
            val newShaderW = imgWidth - padding * 2
            val newShaderH = imgHeight - padding * 2
            val matrix = Matrix()
            matrix.setScale(newShaderW / imgWidth, newShaderH / imgHeight, imgWidth / 2, imgHeight / 2)
            //变换Shader 使图形 从 Padding开始 画剩下的内切圆角矩形
            shader.setLocalMatrix(matrix)
            // The dimensions are replaced so the next drawRoundRect spans padding to padding plus
            // the new size, 10..90 in the same example.
            imgWidth = newShaderW
            imgHeight = newShaderH
        }
        // 第二步 Setup the paint to draw with this shade
        paint.isAntiAlias = true
        // Filtering smooths the scaled shader, and dithering helps when the config has lower
        // colour depth.
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.shader = shader
        // 绘制 扣掉Padding的方圆图形
        canvas.drawRoundRect(
            padding,
            padding,
            imgWidth + padding,
            imgHeight + padding,
            radius,
            radius,
            paint
        )
        // The source is recycled only on request; it is already drawn into result by this point.
        if (recycle && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        // The result has the source's dimensions, with the border, if any, drawn around the inset
        // image.
        return result
    }

    /**
     * 获取圆角图片
     *
     * @param uri 图片Uri
     * @param radius 圆角弧度
     * @param padding 边距
     * @param color 边框颜色
     * @param recycle 未使用，原图总会被回收
     */
    @Throws(IOException::class)
    fun toRoundBitmap(
        uri: Uri?, radius: Float, padding: Float, color: Int,
        recycle: Boolean = false
    ): Bitmap {
        // A null Uri fails with IllegalArgumentException.
        if (uri == null) throw IllegalArgumentException("src == null")
        val streamAdapter = object : ImageStreamAdapter() {
            /**
             * 没有读取文件不能创建流
             * @return 文件名
             */
            override fun imageName(): String {
                return DocumentFile.fromSingleUri(
                    EaseToolHelp.context,
                    uri
                )?.name ?: getImageName()
            }

            @Throws(FileNotFoundException::class)
            override fun open(): InputStream {
                return EaseToolHelp.context.contentResolver.openInputStream(uri) ?: FileInputStream(File(""))
            }
        }
        // The angle is read from its own stream before the decode opens another one.
        val angle: Int = EaseImageHelp.getImageAngle(streamAdapter)
        // 解码图片
        val bitmap = BitmapFactory.decodeStream(streamAdapter.openImageStream())
            ?: throw NullPointerException(getString(R.string.ease_image_round_OOM))
        // recycle=true frees the decoded source, except when radius and padding are both ≤ 0,
        // because the source itself then comes back.
        val tmpBitmap = toRoundBitmap(bitmap, radius, padding, color, true)
        // With no rotation the rounded bitmap is returned directly.
        if (angle == 0) return tmpBitmap
        val matrix = Matrix()
        matrix.setRotate(angle.toFloat())
        // filter=false rotates without smoothing; a 90-degree angle swaps width and height.
        val roundBitmap = Bitmap.createBitmap(
            tmpBitmap, 0, 0,
            tmpBitmap.width, tmpBitmap.height, matrix, false
        )
        // The unrotated intermediate is released once the rotated copy exists.
        if (!tmpBitmap.isRecycled) {
            tmpBitmap.recycle()
        }
        // Releases the adapter before returning the rotated bitmap.
        streamAdapter.destroy()
        return roundBitmap
    }
}
