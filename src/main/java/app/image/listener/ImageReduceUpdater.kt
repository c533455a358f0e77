/*
 * Applies background results to the image reduce list. Type 0 receives the count of items just
 * appended and notifies that range; any other type merges one compression result into the matching
 * row and refreshes that row with a payload.
 */
package app.image.listener

import app.entity.file.ImageCompressEntity
import com.drameto.small.view.tools.image.ImageReduceActivity

class ImageReduceUpdater(val activity: ImageReduceActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val adapter = activity.mAdapter
        when (type) {
            0 -> {
                // as binds tighter than minus, so this is itemCount minus the count. With 10 items
                // after 3 were appended, rows 7 to 9 are reported inserted, so the items must
                // already be in the list before this runs.
                adapter.notifyItemRangeInserted(adapter.itemCount - value as Int, value)
            }

            else -> {
                val data = value as ImageCompressEntity
                for ((index, item) in adapter.items.withIndex()) {
                    val entity = item as ImageCompressEntity
                    // Only the first row with the same id is updated; if no row matches, nothing
                    // is notified.
                    if (entity.id != data.id) continue
                    entity.file = data.file
                    entity.fileLength = data.fileLength
                    entity.isCompress = data.isCompress
                    adapter.notifyItemChanged(index, "compress_result")
                    break
                }
            }
        }
    }
}
