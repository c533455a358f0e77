/*
 * Routes item clicks from several lists according to kind, which decides how owner and payload are
 * cast. Kinds 0 and 1 serve the home screen, with the clicked adapter as payload. Kind 2 serves
 * the collect screen, with a list view model as payload. Any other kind treats owner as a
 * FileListViewModel and payload as an AlbumActivity, and either toggles a selection or opens files
 * and folders. If kind and argument types do not match, the first cast throws.
 */
package com.drameto.small.view

import app.adapter.MultiTypeAdapter
import app.adapter.ToolsTypeEntity
import app.entity.file.AlbumListEntity
import android.content.Intent
import android.view.View
import com.drameto.dialog.tools.ToastTools
import com.drameto.small.R
import com.drameto.small.entity.ToolEntity
import com.drameto.small.entity.db.Collect
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.view.my.CollectActivity
import com.drameto.small.view.my.album.AlbumActivity
import com.drameto.small.view.my.album.AlbumInfoActivity
import com.drameto.small.view.tools.DeviceEditRootActivity
import com.drameto.small.view.tools.FindEditRootActivity
import com.drameto.small.view.tools.ImageEditRootActivity
import com.drameto.small.view.tools.NoteEditRootActivity
import com.drameto.small.view.tools.OtherEditRootActivity
import com.drameto.small.view.tools.VideoEditRootActivity
import com.drameto.small.viewmodel.ListLoadViewModel
import com.drameto.small.viewmodel.FileListViewModel
import com.drameto.tools.format
import com.drameto.tools.isEmpty
import recycler.ItemAdapter
import recycler.OnItemClickListener
import app.navigation.ViewFinder
import java.io.File

class ItemClickDispatcher : OnItemClickListener {

    /**
     * Selects the branch in onItemClick; the two-argument constructor sets it to 1.
     */
    val kind: Int
    val owner: Any
    val payload: Any

    /**
     * Shortcut for the home category grid, equal to kind 1 with this adapter as payload.
     */
    constructor(payload: MultiTypeAdapter, owner: IndexActivity) {
        this.kind = 1
        this.payload = payload
        this.owner = owner
    }

    constructor(kind: Int, owner: Any, payload: Any) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        when (kind) {
            0 -> {
                val activity = owner as IndexActivity
                val src = payload as MultiTypeAdapter
                try {
                    // getOrNull with !! turns an out-of-range position into an exception. That
                    // exception, a wrong item type, or anything thrown by the lookup ends in a
                    // toast of its message.
                    val tool = src.items.getOrNull(position)!! as ToolEntity
                    val clazz = ToolRegistry.findToolClass(tool.id)
                    val intent = Intent(activity, clazz)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ToastTools.show(e.message)
                }
            }
            1 -> {
                val activity = owner as IndexActivity
                val src = payload as MultiTypeAdapter
                val item = src.items.getOrNull(position) as ToolsTypeEntity?
                when (item?.id ?: -1) {
                    1000 -> activity.startActivity(Intent(activity, ImageEditRootActivity::class.java))
                    2000 -> activity.startActivity(Intent(activity, VideoEditRootActivity::class.java))
                    3000 -> activity.startActivity(Intent(activity, FindEditRootActivity::class.java))
                    4000 -> activity.startActivity(Intent(activity, NoteEditRootActivity::class.java))
                    5000 -> activity.startActivity(Intent(activity, DeviceEditRootActivity::class.java))
                    6000 -> activity.startActivity(Intent(activity, OtherEditRootActivity::class.java))
                }
            }
            2 -> {
                val activity = owner as CollectActivity
                val viewModel = payload as ListLoadViewModel
                // Unlike kinds 0 and 1, the item is read from the adapter passed in, not from
                // payload; a null item is skipped.
                val item = adapter.items.getOrNull(position) as Collect?
                item?.let {
                    try {
                        val clazz = ToolRegistry.findToolClass(it.toolId)
                        activity.startActivity(Intent(activity, clazz))
                    } catch (e: Exception) {
                        val message = e.message
                        // Errors go to the view model's mutableMessage, and an exception without a
                        // message is dropped.
                        if (message != null) viewModel.mutableMessage.value = message
                    }
                }
            }
            else -> {
                val viewModel = owner as FileListViewModel
                // While selectAllFlag is true, a click toggles the selection of
                // selectedItems[position] instead of opening it; positions past the end are
                // ignored.
                if (viewModel.selectAllFlag.value == true) {
                    val items = viewModel.selectedItems
                    if (position < items.size) {
                        val item = items[position]
                        if (item.isSelect) {
                            viewModel.selectedIndex--
                            item.isSelect = false
                        } else {
                            viewModel.selectedIndex++
                            item.isSelect = true
                        }
                        // selectedIndex is kept within 0..items.size; e.g. with 3 items, selecting
                        // all three gives 3, and a decrement below 0 is reset to 0.
                        if (viewModel.selectedIndex < 0) viewModel.selectedIndex = 0
                        if (viewModel.selectedIndex >= items.size) viewModel.selectedIndex = items.size
                        // pendingState receives the clicked position, and toastMessage receives
                        // the formatted count.
                        viewModel.pendingState.value = position
                        viewModel.toastMessage.value = format(R.string.selected_number, viewModel.selectedIndex.toString())
                    }
                } else {
                    val activity = payload as AlbumActivity
                    // Outside selection, the item is read from the activity's own mAdapter rather
                    // than from the adapter argument.
                    val adapter = activity.mAdapter
                    val item = adapter.items.getOrNull(position) as AlbumListEntity?
                    if (item != null) {
                        if (item.file.isDirectory) {
                            val path = item.file.absolutePath
                            // Folders open through ViewFinder with the view model's index; files
                            // go to AlbumInfoActivity.
                            ViewFinder.openFolder(activity, path, viewModel.index)
                        } else {
                            val fileType = item.fileType
                            val filePath = item.filePath
                            var intent: Intent? = null
                            // An empty path does nothing, and a path that is not an existing
                            // regular file shows file_not_found. Only a real file gets an intent
                            // carrying file_path and file_type.
                            if (!isEmpty(filePath)) {
                                val file = File(filePath)
                                if (file.exists() && file.isFile) {
                                    intent = Intent(activity, AlbumInfoActivity::class.java)
                                    intent.putExtra("file_path", filePath)
                                    intent.putExtra("file_type", fileType)
                                } else {
                                    ToastTools.show(R.string.file_not_found)
                                }
                            }
                            // Started through resultLauncher, so AlbumActivity can receive a
                            // result back.
                            if (intent != null) activity.resultLauncher.launch(intent)
                        }
                    }
                }
            }
        }
    }
}
