/*
 * Formats the item's file size into the file_size string on each call, so the size is read when
 * invoked rather than when constructed.
 */
package com.drameto.small.entity

import app.entity.file.AlbumListEntity
import com.drameto.small.R
import com.drameto.tools.FileTools
import com.drameto.tools.StringTools

internal class AlbumItemFileSizeStr(private val item: AlbumListEntity) : () -> String {
    override fun invoke(): String {
        return StringTools.format(R.string.file_size, FileTools.getFileSize(item.file))
    }
}
