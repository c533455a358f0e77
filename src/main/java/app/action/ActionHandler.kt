/*
 * Runs one of several UI callbacks, chosen by the integer kind, on the value passed to invoke.
 * Each branch casts target, owner and that value to the types it expects, so a kind paired with
 * the wrong objects fails with a cast error only when invoked, not when the handler is built. The
 * branches cover several cases: reporting whether a setting was saved, posting a count message,
 * filling a frame list and its indicator, loading an image URI, passing a value on once through a
 * flag, and toggling switch mode across album items.
 */
package app.action

import app.binding2.AnalysisGifBinding
import app.binding2.DetailBinding
import app.binding2.ImageItemBinding
import app.binding2.IndexBinding
import app.entity.file.AlbumListEntity
import app.livedata.LoadingDialogLiveData
import com.drameto.dialog.tools.ToastTools
import com.drameto.small.R
import com.drameto.small.view.IndexActivity
import com.drameto.small.view.my.album.AlbumActivity
import com.drameto.small.view.my.setting.PictureCompressSettingActivity
import com.drameto.small.view.my.setting.PictureCutSettingActivity
import com.drameto.small.view.tools.find.FindKeyActivity
import com.drameto.small.view.tools.image.AnalysisGifActivity
import com.drameto.small.view.tools.image.ImageInformationActivity
import com.drameto.small.viewmodel.ActionViewModel
import com.drameto.small.viewmodel.PictureCompressSettingViewModel
import com.drameto.small.viewmodel.PictureCutSettingViewModel
import androidx.lifecycle.Observer
import android.net.Uri
import android.view.View

/**
 * The same instance is reused for unrelated jobs, so target and owner mean different objects in
 * each branch, and kind must match the pair supplied.
 */
class ActionHandler(val kind: Int, val target: Any, val owner: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0,
                -> {
                // A null or non-Boolean value makes this cast throw.
                val saved = p1 as Boolean
                if (saved) {
                    // On success the activity closes with a toast; on failure it stays open and
                    // the message goes through the view model instead.
                    ToastTools.showAndFinish(this.target as PictureCompressSettingActivity, R.string.toast_setting_saved)
                } else {
                    (this.owner as PictureCompressSettingViewModel).showMessage(R.string.toast_setting_not_saved)
                }
            }

            1,
                -> {
                val saved = p1 as Boolean
                if (saved) {
                    ToastTools.showAndFinish(this.target as PictureCutSettingActivity, R.string.toast_setting_saved)
                } else {
                    (this.owner as PictureCutSettingViewModel).showMessage(R.string.toast_setting_not_saved)
                }
            }

            2,
                -> {
                // The count is turned into text before formatting, so 12 fills the find_key_count
                // placeholder as "12".
                val str =
                    String.format((this.owner as FindKeyActivity).getString(R.string.find_key_count), (p1 as Int).toString())
                (this.target as ActionViewModel).mutableMessage.value = str
            }

            3,
                -> {
                // The list is cast without element checks; its size becomes indicatorCount while
                // maxShowIndicatorCount stays fixed at 8, so a 20-item list sets 20 and 8.
                val collection = p1 as List<*>
                (this.target as AnalysisGifActivity).adapter.submitList(collection)
                (this.owner as AnalysisGifBinding).indicatorView.maxShowIndicatorCount = 8
                (this.owner as AnalysisGifBinding).indicatorView.indicatorCount = collection.size
            }

            4,
                -> {
                // A null URI skips loading, leaving the image view showing whatever it held
                // before.
                val uri = p1 as Uri?
                val imageView = (this.owner as ImageItemBinding).imageView
                uri?.let {
                    // Glide is bound to the activity, so the request follows that activity's
                    // lifecycle.
                    com.bumptech.glide.Glide.with(this.target as ImageInformationActivity).load(it).into(imageView)
                }
            }

            6,
                -> {
                // Forward the value only once, clearing the pending flag
                if ((this.target as LoadingDialogLiveData<*>).dismissed.compareAndSet(true, false)) {
                    (this.owner as Observer<Any?>).onChanged(p1)
                }
            }

            7,
                -> {
                // This uses the same one-shot gate as kind 6.
                // Nothing passes again until the flag is set back to true.
                if ((this.target as LoadingDialogLiveData<*>).dismissed.compareAndSet(true, false)) {
                    (this.owner as Observer<Any?>).onChanged(p1)
                }
            }

            else -> {
                // This branch takes every kind not matched above, including 5 and anything above
                // 7.
                val switchMode = p1 as Boolean
                (this.target as DetailBinding).container.visibility = if (switchMode) View.VISIBLE else View.GONE
                val adapter = (this.owner as AlbumActivity).mAdapter
                // Each item must be an AlbumListEntity, and every flag is set before notifying so
                // that rebound rows read the new value.
                for (obj in adapter.items) {
                    (obj as AlbumListEntity).isSwitchMode = switchMode
                }
                // The "switch_mode" payload lets the adapter update rows partially instead of
                // fully rebinding all of them.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "switch_mode")
            }
        }
    }
}
