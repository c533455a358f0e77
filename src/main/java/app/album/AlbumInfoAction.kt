/*
 * Gathers the album detail screen's actions into one callable, with the integer mode choosing the
 * branch. Modes 0 and 2 return values: the file type read from the launching intent, and the
 * detail fragment made for that type. The other modes act on the file whose path is the display
 * fragment's title. They rename it, show its info sheet, ask for write permission before
 * processing it, close the screen, or confirm its deletion. The screen's fileType value decides
 * which fragment mode 2 makes and whether mode 4 lists image dimensions.
 */
package app.album

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.fragment.app.Fragment
import com.drameto.dialog.dialog.InputDialog
import com.drameto.dialog.dialog.PermissionDialog
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.entity.PermissionEntity
import com.drameto.small.R
import com.drameto.small.entity.BottomDialogTextEntity
import com.drameto.small.entity.FileType
import com.drameto.small.utils.BottomTextDialog
import com.drameto.small.view.my.album.AlbumInfoActivity
import com.drameto.small.view.my.album.MusicInfoFragment
import com.drameto.small.view.my.album.PictureInfoFragment
import com.drameto.small.view.my.album.VideoInfoFragment
import com.drameto.small.viewmodel.FileViewModel
import com.drameto.tools.ActivityTools
import com.drameto.tools.FileTools
import com.drameto.tools.ImageTools
import java.io.File

class AlbumInfoAction(
    private val activity: AlbumInfoActivity, private val mode: Int
) : () -> Any {

    /**
     * Builds the instance that shows the file info sheet, fixed at mode 4.
     */
    constructor(activity: AlbumInfoActivity, viewModel: FileViewModel) : this(
        activity, 4
    )

    override fun invoke(): Any {
        return when (mode) {
            // Falls back to PICTURE whenever the typed lookup of the file_type extra gives null.
            0 -> ActivityTools.getSerializable(
                activity.intent,
                "file_type",
                FileType::class.java
            )
                ?: FileType.PICTURE

            1 -> {
                // The title is read as a full path; only its last name part prefills the rename
                // input, which is capped at 30 characters.
                val file = File(activity.fileDisplayFragment.getTitle())
                InputDialog.Builder().setTitle(activity.getString(R.string.btn_rename))
                    .setInputText(file.name).setMaxLength(30).show(activity.supportFragmentManager)
                Unit
            }

            2 -> {
                // A missing file_path extra becomes an empty string and is still passed to the
                // fragment.
                val path = activity.intent.getStringExtra("file_path") ?: ""
                val fragment: Fragment =
                    when (activity.fileType.value) {
                        FileType.VIDEO -> VideoInfoFragment()
                        FileType.MUSIC -> MusicInfoFragment()
                        else -> PictureInfoFragment()
                    }
                fragment.arguments = Bundle().apply {
                    putString("file_path", path)
                }
                fragment
            }

            3 -> activity.finish()
            4 -> {
                val file = File(activity.fileDisplayFragment.getTitle())
                val msg = ArrayList<BottomDialogTextEntity>()
                msg.add(
                    BottomDialogTextEntity(
                        activity.getString(R.string.file_info_name),
                        file.name
                    )
                )
                msg.add(
                    BottomDialogTextEntity(
                        activity.getString(R.string.file_info_length),
                        FileTools.getFileSize(file)
                    )
                )
                // The external storage root is swapped for a fixed label, so <root>/DCIM/a.jpg is
                // shown as label/DCIM/a.jpg.
                msg.add(
                    BottomDialogTextEntity(
                        activity.getString(R.string.file_info_path), file.absolutePath.replace(
                            Environment.getExternalStorageDirectory().absolutePath, "内部存储"
                        )
                    )
                )
                // Only pictures get a dimension row, joining the first two values from
                // getImageSize with *, e.g. [1920, 1080] gives 1920*1080.
                if ((FileType.PICTURE == activity.fileType.value)) {
                    val size = ImageTools.getImageSize(file)
                    msg.add(
                        BottomDialogTextEntity(
                            activity.getString(R.string.file_info_size),
                            "${size[0]}*${size[1]}"
                        )
                    )
                }
                val fragmentManager = activity.supportFragmentManager
                val title = activity.getString(R.string.file_info)
                // Close an info dialog that is still shown before opening a new one
                val shown = fragmentManager.findFragmentByTag("bottom_text")
                if (shown is BottomTextDialog) {
                    shown.dismiss()
                }
                val dialog = BottomTextDialog()
                // Title and rows go in as fragment arguments under the keys title and msg.
                dialog.arguments = Bundle().apply {
                    putString("title", title)
                    putParcelableArrayList("msg", msg)
                }
                // Showing under the tag bottom_text lets the next call find and dismiss this
                // sheet.
                dialog.show(fragmentManager, "bottom_text")
            }

            5 -> {
                // On API 29 and above the permission name is empty. processFile runs only when
                // show gives null, because it sits behind the elvis operator.
                PermissionDialog.Builder().addPermission(
                    PermissionEntity(
                        activity.getString(R.string.permission_file_write_title),
                        if (Build.VERSION.SDK_INT < 29) Manifest.permission.WRITE_EXTERNAL_STORAGE else "",
                        activity.getString(R.string.permission_file_write_desc)
                    )
                )
                    .setPositive(
                        EaseTextInfo(
                            activity.getString(R.string.permission_positive),
                            com.drameto.basis.R.color.md_theme_primary
                        )
                    ).show(activity.supportFragmentManager)
                    ?: (activity.viewModel as FileViewModel).processFile(
                        activity.fileType.value,
                        activity.fileDisplayFragment.getTitle()
                    )
                Unit
            }

            else -> {
                // Covers mode 6 and any value not matched above: a delete confirmation whose
                // button uses the error color.
                TipsDialog.Builder().setTitle(activity.getString(R.string.delete_file))
                    .setMsg(activity.getString(R.string.delete_file_desc)).setPositive(
                        EaseTextInfo(
                            activity.getString(R.string.btn_delete),
                            com.drameto.basis.R.color.md_theme_error
                        )
                    ).show(activity.supportFragmentManager)
                Unit
            }
        }
    }
}
