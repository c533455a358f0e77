package com.drameto.small.viewmodel

import android.graphics.Bitmap

/**
 * Holds one PDF page's rendered bitmap, keyed by page index, with a flag that marks the page as
 * recycled. Equality and hashing cover all three fields, so both change whenever bitmap or
 * recycled is reassigned.
 */
class PdfPageEntity(val pageIndex: Int) {
    var bitmap: Bitmap? = null
    var recycled = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PdfPageEntity) return false
        if (pageIndex != other.pageIndex) return false
        if (bitmap != other.bitmap) return false
        return recycled == other.recycled
    }

    override fun hashCode(): Int {
        var result = pageIndex.hashCode()
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        result = 31 * result + recycled.hashCode()
        return result
    }

    override fun toString(): String {
        return "PdfRendererEntity(index=$pageIndex, bitmap=$bitmap, recycle=$recycled)"
    }


}
