/*
 * Reports on each call whether the item's file is currently a regular file.
 */
package com.drameto.small.entity

import app.entity.file.AlbumListEntity

internal class AlbumItemIsFile(private val item: AlbumListEntity) : () -> Boolean {
    override fun invoke(): Boolean {
        return item.file.isFile
    }
}
