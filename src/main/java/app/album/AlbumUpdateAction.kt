/*
 * Applies updates to the album screen, with the mode deciding what data holds: an item index for a
 * partial refresh, an image resource for the first title button, an AlbumListEntity to remove, or
 * a File to share.
 */
package app.album

import androidx.appcompat.widget.AppCompatImageButton
import com.drameto.small.utils.shareFile
import app.entity.file.AlbumListEntity
import com.drameto.small.utils.ToolRegistry2
import com.drameto.small.view.my.album.AlbumActivity
import java.io.File

class AlbumUpdateAction(
    private val activity: AlbumActivity, private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            // The whole listing was replaced and its size may have changed
            0 -> activity.mAdapter.notifyDataSetChanged()

            // Passes select_mode as the change payload for that position.
            1 -> activity.mAdapter.notifyItemChanged(
                data as Int,
                "select_mode"
            )

            2 -> activity.mBaseViewBinding.btnTitleAction1
                .setImageResource(data as Int)

            3 -> {
                val entity = data as AlbumListEntity
                val position = activity.mAdapter.items
                    .indexOf(entity)
                // An entity not in the list (index -1) is ignored; the removal and its notice use
                // the same index.
                if (position != -1) activity.mAdapter
                    .mutableItems.removeAt(position).also { activity.mAdapter.notifyItemRemoved(position) }
            }

            else -> shareFile(activity, data as File)
        }
    }
}
