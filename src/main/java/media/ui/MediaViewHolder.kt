/*
 * Holds a media tile's cover image and selection indicator, both looked up once; a layout missing
 * either id throws at creation.
 */
package media.ui

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.drameto.media.R

internal class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cover: ImageView = itemView.findViewById<ImageView>(R.id.iv_cover)!!
    val selectIndicator: View = itemView.findViewById<View>(R.id.v_select)!!
}
