/*
 * Builds Intents to pick images or videos from MediaStore, to install an APK and to share a file.
 * The install and share intents turn a File into a content Uri through FileProvider, using the
 * authority formed by the package name plus ".fileProvider", and grant the receiver read access.
 * They throw FileNotFoundException for a missing file and IllegalArgumentException when no Uri can
 * be produced.
 */
package com.drameto.tools

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException

/**
 * Intent工具类
 */
object IntentTools {

    /**
     * Suffix appended to the package name to form the FileProvider authority, which must match the
     * manifest declaration.
     */
    private var BaseFileProvider = ".fileProvider"

    /**
     * 获取文件Uri
     *
     * @param file 文件
     * @return Uri
     */
    private fun getFileUri(file: File): Uri?  {
        var uri: Uri? = null
        try {
            // getUriForFile throws when the authority or file path is not configured. The
            // exception is swallowed, and the null that results is turned into
            // IllegalArgumentException by callers.
            uri = FileProvider.getUriForFile(EaseToolHelp.context, EaseToolHelp.context.getPackageName() + BaseFileProvider, file)
        } catch (ignored: Exception) {
        }
        return uri
    }

    /**
     * 获取图片专辑Intent
     */
    fun getImageAlbumIntent(mimeType: String? = "image/*"): Intent {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType)
        return intent
    }

    /**
     * 获取视屏专辑Intent
     */
    fun getVideoAlbumIntent(mimeType: String = "video/*"): Intent {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mimeType)
        return intent
    }

    /**
     * 获取安装 apk Intent
     * 需要配置 file_paths
     * 需要配置 fileProvider
     */
    @Throws(FileNotFoundException::class)
    fun getInstallApkIntent(apkFile: File?): Intent {
        if (null == apkFile || !apkFile.exists() || !apkFile.isFile) {
            throw FileNotFoundException(getString(R.string.ease_intent_install_file_error))
        }

        val apkUri = getFileUri(apkFile) ?: throw IllegalArgumentException(getString(R.string.ease_intent_provider_config_error))

        val intent = Intent()
        // Assigning flags replaces any existing ones before the additions. NEW_TASK allows
        // starting the intent from a non-activity context.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        return intent
    }

    /**
     * 获取分享文件 Intent
     * 需要配置 file_paths
     * 需要配置 fileProvider
     */
    @Throws(FileNotFoundException::class)
    fun getShareFileIntent(filePath: File?): Intent {
        // isExists returns false for null, so filePath cannot be null at the !! below.
        if (!FileTools.isExists(filePath)) {
            throw FileNotFoundException(getString(R.string.ease_intent_share_file_error))
        }
        val intent = Intent(Intent.ACTION_SEND)
        val apkUri = getFileUri(filePath!!) ?: throw IllegalArgumentException(getString(R.string.ease_intent_provider_config_error))
        // The MIME type is asked from the resolver and may be null, in which case the intent
        // carries no type.
        val type: String? = EaseToolHelp.context.getContentResolver().getType(apkUri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, apkUri)
        intent.setDataAndType(apkUri, type)
        return intent
    }
}
