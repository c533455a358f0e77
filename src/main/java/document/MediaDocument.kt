/*
 * Resolves the display name of a picked media Uri. Instances come only from get, and each
 * getPlatformCachePath call looks the name up again.
 */
package document

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * 选中媒体的文档信息：由 Uri 查出文件的显示名（列表行里的文件名）。
 */
class MediaDocument private constructor(private val context: Context, private val uri: Uri) {

    /**
     * content:// 取 Provider 给的显示名，file:// 取文件名；都取不到时为 null
     */
    fun getPlatformCachePath(): String? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path?.let { File(it).name }
        else -> runCatching {
            // An exception, a null cursor, an empty cursor or a null name all fall through to the
            // Uri's last path segment. Column 0 is DISPLAY_NAME because it is the only column
            // asked for.
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull() ?: uri.lastPathSegment
    }

    companion object {
        @JvmStatic
        fun get(context: Context, uri: Uri): MediaDocument = MediaDocument(context, uri)
    }
}
