/*
 * Serves ImageClipperActivity as both its picker result callback and its list long-press handler.
 * A long press opens a removal confirmation dialog. A successful picker result is unpacked into
 * the chosen media list and handed to MediaWorkTask on the IO pool.
 */
package app.image.listener

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import recycler.ItemAdapter
import recycler.OnItemLongClickListener
import app.accessibility.BackDispatchCompat
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.small.R
import com.drameto.small.view.tools.image.ImageClipperActivity
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.tools.ThreadTools
import com.drameto.basis.R as BasisR

class ImageClipperCallback(private val activity: ImageClipperActivity) :
    ActivityResultCallback<ActivityResult?>, OnItemLongClickListener {
    override fun onItemLongClick(
        adapter: ItemAdapter, holder: View, position: Int
    ) {
        // The pressed position becomes the dialog's fragment tag, so it stays attached to the
        // dialog that asks about that item.
        TipsDialog.Builder()
            .setTitle(activity.getString(R.string.title_remove_file))
            .setMsg(activity.getString(R.string.title_remove_cut_desc))
            .setPositive(
                EaseTextInfo(
                    activity.getString(R.string.btn_remove),
                    BasisR.color.md_theme_error
                )
            )
            .show(activity.supportFragmentManager, position.toString())
    }

    override fun onActivityResult(result: ActivityResult?) {
        val value =
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                // From API 33 the list is read through BackDispatchCompat; older versions read the
                // "result_media_select" extra with the untyped getParcelableArrayListExtra.
                if (Build.VERSION.SDK_INT >= 33) {
                    result.data?.let { BackDispatchCompat.getSelectedMedia(it) }
                } else {
                    result.data
                        ?.getParcelableArrayListExtra<Parcelable>("result_media_select")
                }
            } else null

        // A cancelled result, absent data or an absent extra all leave value null, and then no
        // work starts.
        if (value != null) {
            val viewModel = activity.viewModel
            ThreadTools.executeToIo(MediaWorkTask(viewModel, value, 9))
        }
    }
}
