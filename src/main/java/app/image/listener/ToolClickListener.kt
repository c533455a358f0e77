/*
 * Dispatches clicks by type, casting ownerAny and extraAny to whatever each branch needs. Type 0
 * sends the current PDF page bitmap to MediaWorkTask on the IO thread with work code 13, and type
 * 1 opens a single-choice menu of reaction test types. Any other type toggles the selection of the
 * media item under a view holder in the select fragment.
 */
package app.image.listener

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.drameto.dialog.adapter.MenuDialogAdapter
import com.drameto.dialog.databinding.FragmentColorPickerDialogBinding
import com.drameto.dialog.databinding.FragmentInputDialogBinding
import com.drameto.dialog.dialog.ColorPickerDialog
import com.drameto.dialog.dialog.InputDialog
import com.drameto.dialog.dialog.MenuDialog
import com.drameto.media.entity.ClippingConfig
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaInfo
import com.drameto.media.entity.MediaItem
import com.drameto.media.view.MediaClippingActivity
import com.drameto.media.view.MediaSelectActivity
import com.drameto.media.view.MediaSelectFragment
import com.drameto.small.R
import com.drameto.small.view.tools.image.PdfRendererActivity
import com.drameto.small.view.tools.other.ReactionActivity
import com.drameto.small.viewmodel.ImageRendererViewModel
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.small.viewmodel.PdfPageEntity
import com.drameto.small.viewmodel.ReactionViewModel
import com.drameto.tools.ThreadTools
import app.card.dao.AdapterHolder
import media.ui.MediaAdapter

class ToolClickListener(val type: Int, val ownerAny: Any, val extraAny: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Nothing happens until a page with a bitmap is present. The page is read from
                // ownerAny, but the task is queued on the view model held by the activity passed
                // as extraAny.
                val page = (ownerAny as ImageRendererViewModel).renderOptions.value as PdfPageEntity?
                if (page != null) {
                    val bitmap: Bitmap? = page.bitmap
                    if (bitmap != null) {
                        val viewModel = (extraAny as PdfRendererActivity).viewModel as ImageRendererViewModel
                        ThreadTools.executeToIo(MediaWorkTask(viewModel, bitmap, 13))
                    }
                }
            }

            1 -> {
                val activity = ownerAny as ReactionActivity
                // The menu items come from the reaction view model, and only one of them can be
                // picked.
                MenuDialog.Builder()
                    .setTitle(activity.getString(R.string.reaction_test_select_type))
                    .setItemList((extraAny as ReactionViewModel).menuItems)
                    .setSingle(true)
                    .show(activity.supportFragmentManager)
            }

            else -> {
                // The position is read at click time, so it reflects the holder's current place in
                // the adapter; it is NO_POSITION when the holder is not bound to an adapter
                // position.
                val position = (ownerAny as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition
                val fragment = (extraAny as MediaAdapter).selectFragment
                // Without a select fragment the click is ignored.
                if (fragment != null) {
                    val item = fragment.adapter.peek(position)
                    if (item != null) {
                        // A selected item is deselected here step by step, while selecting is left
                        // entirely to the view model's select.
                        if (item.selected) {
                            val viewModel = fragment.viewModel
                            item.selected = false
                            viewModel.selectedEvents.value = item
                            val selectedItems = viewModel.selectedEntities
                            // Every stored entity whose uri equals the item's content uri is
                            // removed, duplicates included, and the count is then set from what
                            // remains; 3 entries with one match, for example, leave a count of 2.
                            selectedItems.removeIf { it.uri == item.contentUri }
                            viewModel.selectedCount.value = selectedItems.size
                        } else {
                            fragment.viewModel.select(item)
                        }
                    }
                }
            }
        }
    }
}
