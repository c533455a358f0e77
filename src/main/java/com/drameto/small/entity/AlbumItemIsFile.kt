package com.drameto.small.entity

/**
 * Evaluated on every call and never cached.
 */
internal class AlbumItemIsFile(private val item: AlbumItem) : () -> Boolean {
    override fun invoke(): Boolean {
        return item.file.isFile
    }
}
