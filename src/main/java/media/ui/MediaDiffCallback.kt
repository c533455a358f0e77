package media.ui

import androidx.recyclerview.widget.DiffUtil
import com.drameto.media.entity.MediaItem

/**
 * Same item by id; same content when every field, the selected flag included, is equal.
 */
class MediaDiffCallback(kind: Int) : DiffUtil.ItemCallback<MediaItem>() {
    override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem == newItem
}
