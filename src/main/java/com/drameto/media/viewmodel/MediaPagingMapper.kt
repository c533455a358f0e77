package com.drameto.media.viewmodel

import android.net.Uri
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import com.drameto.media.entity.MediaItem

class MediaPagingMapper : (Any?) -> Any? {
    /**
     * Every pair except the leading one yields null, so no separators appear between real items.
     */
    override fun invoke(value: Any?): Any? {
        // Puts an empty placeholder item in front of the first item
        return (value as PagingData<MediaItem>).insertSeparators(generator = { before: MediaItem?, after: MediaItem? ->
            if (before == null) MediaItem(-1L, "", Uri.EMPTY, -1L, -1L, "") else null
        })
    }
}
