package app.image.listener

import app.entity.file.ImageCutEntity
import com.drameto.small.view.tools.image.ImageClipperActivity

/**
 * Mode 0 expects an Int count and any other mode expects an ImageCutEntity. A value of the other
 * type throws ClassCastException.
 */
class ImageClipperUpdater(private val activity: ImageClipperActivity, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val adapter = activity.mAdapter
                // The value items were already appended to the list the adapter shows, so they sit
                // at the end. For example, itemCount 8 and value 3 give positions 5 to 7.
                adapter.notifyItemRangeInserted(adapter.itemCount - value as Int, value)
            }

            else -> {
                val adapter = activity.mAdapter
                (value as ImageCutEntity).let { des ->
                    adapter.items.forEachIndexed { index, any -> val item = any as ImageCutEntity
                        if (item.id == des.id) {
                            item.file = des.file
                            item.fileLength = des.fileLength
                            item.isCut = des.isCut
                            // Passing a payload lets the adapter do a partial bind instead of a
                            // full rebind.
                            adapter.notifyItemChanged(
                                index,
                                "compress_result"
                            )
                            // Only the first item with a matching id is updated.
                            return@let
                        }
                    }
                }
            }
        }
    }
}
