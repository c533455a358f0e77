/*
 * Handles list clicks and picker results on the image reduce screen. A short click opens a
 * compressed item's output file in AlbumInfoActivity, and a long click shows a removal
 * confirmation dialog. A returned picker result is handed to MediaWorkTask on the IO thread with
 * work code 12.
 */
package app.image.listener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.entity.file.ImageCompressEntity
import com.drameto.basis.R as BasisR
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.tools.ToastTools
import com.drameto.media.entity.MediaInfo
import com.drameto.small.R
import com.drameto.small.entity.FileType
import com.drameto.small.view.my.album.AlbumInfoActivity
import com.drameto.small.view.tools.image.ImageReduceActivity
import com.drameto.small.viewmodel.ImageReduceViewModel
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.tools.ThreadTools
import com.drameto.tools.isEmpty
import java.io.File
import recycler.ItemAdapter
import recycler.OnItemClickListener
import recycler.OnItemLongClickListener

class ImageReduceItemListener(val activity: ImageReduceActivity) : ActivityResultCallback<ActivityResult?>, OnItemClickListener,
    OnItemLongClickListener {
    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        // getOrNull returns null for an out-of-range position, so a stale position ends the click
        // quietly; a non-null item of another type would still throw on the cast.
        val data = adapter.items.getOrNull(position) as ImageCompressEntity? ?: return
        // Only items flagged as compressed open the viewer; all others ignore the click.
        if (!data.isCompress) return
        val file = data.file ?: return
        val filePath = file.absolutePath
        val fileType = FileType.PICTURE
        val context: Context = activity
        if (isEmpty(filePath)) {
            ToastTools.show(R.string.file_not_found)
            return
        }
        val target = File(filePath)
        // The path must name an existing regular file; a missing file or a directory falls through
        // to the not-found toast.
        if (target.exists() && target.isFile) {
            val intent = Intent(context, AlbumInfoActivity::class.java)
            intent.putExtra("file_path", filePath)
            intent.putExtra("file_type", fileType)
            context.startActivity(intent)
            return
        }
        ToastTools.show(R.string.file_not_found)
    }

    override fun onItemLongClick(adapter: ItemAdapter, view: View, position: Int) {
        // The item position doubles as the dialog's fragment tag, so each item's dialog gets its
        // own tag.
        TipsDialog.Builder()
            .setTitle(activity.getString(R.string.title_remove_file))
            .setMsg(activity.getString(R.string.title_remove_compress_desc))
            .setPositive(EaseTextInfo(activity.getString(R.string.btn_remove), BasisR.color.md_theme_error))
            .show(activity.supportFragmentManager, position.toString())
    }

    override fun onActivityResult(result: ActivityResult?) {
        val viewModel = activity.viewModel as ImageReduceViewModel
        val files = when {
            // A null or cancelled result yields null files, but the task is still submitted, with
            // that null list.
            result == null || result.resultCode != Activity.RESULT_OK -> null
            // The class-typed overload exists only from API 33, so older versions fall back to the
            // untyped call.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> result.data?.getParcelableArrayListExtra("result_media_select", MediaInfo::class.java)
            else -> result.data?.getParcelableArrayListExtra<MediaInfo>("result_media_select")
        }
        ThreadTools.executeToIo(MediaWorkTask(viewModel, files, 12))
    }
}
