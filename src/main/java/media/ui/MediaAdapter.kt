/*
 * Shows paged media items. An item with id -1, or a null placeholder, renders as an add tile, and
 * any other item renders as a cover thumbnail with a selection indicator. updateSelection posts a
 * payload so that the partial bind redraws only the indicator instead of reloading the image.
 * Glide loads covers at bind time and clears them when a holder is recycled.
 */
package media.ui

import app.image.listener.ToolClickListener
import app.ui.ClickHandler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.drameto.media.R
import com.drameto.media.entity.MediaItem

import com.drameto.media.view.MediaSelectFragment

class MediaAdapter(diffCallback: MediaDiffCallback) :
    PagingDataAdapter<MediaItem, RecyclerView.ViewHolder>(diffCallback) {

    var selectFragment: MediaSelectFragment? = null

    /**
     * 宿主设置的媒体项点击回调
     */
    var clickListener: ((MediaItem) -> Unit)? = null

    /**
     * Scans only the items already loaded, since peek does not trigger paging loads, and notifies
     * the first position whose id matches. If nothing matches, no notification is sent.
     */
    fun updateSelection(item: MediaItem) {
        for (i in 0 until itemCount) {
            peek(i)?.let {
                if (it.id == item.id) {
                    notifyItemChanged(i, "notify_select_state")
                    return
                }
            }
        }
    }

    // 0: 添加项, 1: 媒体项
    override fun getItemViewType(position: Int): Int {
        // A null item (a placeholder not yet loaded) also yields -1 and so gets the add type.
        return if ((getItem(position)?.id ?: -1L) == -1L) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            getItem(position)?.let {
                (holder as MediaViewHolder).apply {
                    // The request caps decoding at 480x480 pixels and, through the options below,
                    // turns cross-fade off so rebinds swap the image without animation.
                    val request = Glide.with(cover.context)
                        .load(it.contentUri)
                        .override(480, 480)
                    val options = DrawableTransitionOptions()
                    options.crossFade(DrawableCrossFadeFactory.Builder(0).setCrossFadeEnabled(false).build())
                    request.transition(options)
                        .into(cover)
                    selectIndicator.visibility = if (it.selected) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return AddViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_media_add, parent, false)
                    .apply {
                        setOnClickListener(ClickHandler(this@MediaAdapter, 18))
                    }
            )
        }

        return MediaViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        ).apply {
            itemView.setOnClickListener(ToolClickListener(6, this, this@MediaAdapter))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is MediaViewHolder) {
            // Cancels any pending load and releases the image so a reused cover cannot show an old
            // picture.
            Glide.with(holder.cover.context).clear(holder.cover)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list, which RecyclerView sends for a plain change, also takes this
        // path.
        if (!payloads.contains("notify_select_state")) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // Add tiles have no indicator, so a select payload aimed at one does nothing.
        if (getItemViewType(position) == 1) {
            val flag = payloads.find {
                it == "notify_select_state"
            }

            // Partial binds only touch the indicator. Payloads without the select flag take the
            // full bind through super above.
            if (flag != null) {
                getItem(position)?.let {
                    (holder as MediaViewHolder).apply {
                        selectIndicator.visibility = if (it.selected) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
