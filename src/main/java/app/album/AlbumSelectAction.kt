/*
 * Runs the album list's bulk actions on the adapter's selected items. Mode 0 hands them to a
 * FileDeleteZipTask and then toggles the selection, while any other mode first asks for delete
 * confirmation. When nothing is selected, both paths show the selected_default message instead.
 */
package app.album

import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.small.R
import com.drameto.small.view.my.album.AlbumActivity
import com.drameto.small.viewmodel.FileDeleteZipTask
import com.drameto.small.viewmodel.FileListViewModel
import com.drameto.tools.ThreadTools

class AlbumSelectAction(
    private val activity: AlbumActivity, private val viewModel: FileListViewModel, private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> if (activity.mAdapter.selectedItems.isEmpty()) {
                viewModel.showMessage(R.string.selected_default)
            } else {
                // The task is scheduled through ThreadTools.executeToIo, and toggleSelectAll runs
                // right after scheduling rather than after the task finishes.
                ThreadTools.executeToIo(
                    FileDeleteZipTask(
                        viewModel, activity.mAdapter.selectedItems, 1
                    )
                )
                viewModel.toggleSelectAll()
            }

            else -> if (activity.mAdapter.selectedItems.isEmpty()) {
                viewModel.showMessage(R.string.selected_default)
            } else {
                TipsDialog.Builder().setTitle(activity.getString(R.string.delete_file))
                    .setMsg(activity.getString(R.string.delete_file_desc)).setPositive(
                        EaseTextInfo(
                            activity.getString(R.string.btn_delete),
                            com.drameto.basis.R.color.md_theme_error
                        )
                    ).show(activity.supportFragmentManager)
            }
        }
    }
}
