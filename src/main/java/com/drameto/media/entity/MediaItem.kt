/*
 * A media store row with a mutable selection flag; it converts to MediaInfo and matches
 * preselected files by id only.
 */
package com.drameto.media.entity

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class MediaItem(
    val id: Long,
    val name: String,
    val contentUri: Uri,
    val dateAdded: Long,
    val size: Long,
    val mimeType: String,
    var selected: Boolean = false
) {
    val mediaSelectedEntity: MediaInfo
        get() = MediaInfo(id, name, contentUri, size)

    /**
     * 是否与预选文件为同一媒体（按 id 比较）
     */
    fun isSameFile(info: MediaInfo) = id == info.id

    companion object
}
