/*
 * Handles AnalysisGifActivity clicks, with the constructor's mode picking the action. Mode 1 opens
 * the media picker for one image, and mode 0 opens the system album with request code 1009. Any
 * other value sends the bitmap on the current pager page to MediaWorkTask on the IO pool.
 */
package app.image.listener

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import app.navigation.ViewFinder
import com.drameto.media.entity.MediaConfig
import com.drameto.media.view.MediaSelectActivity
import com.drameto.small.R
import com.drameto.small.view.tools.image.AnalysisGifActivity
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.tools.ThreadTools

class AnalysisGifClickListener(private val activity: AnalysisGifActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            1 -> {
                val config = MediaConfig.CREATOR.createImageConfig(
                    maxCount = 1,
                    notice = activity.getString(R.string.permission_file_read_desc)
                )
                val intent = Intent(activity, MediaSelectActivity::class.java).apply {
                    putExtra("open_media_select_config", config)
                }
                // The picked image comes back through the activity's resultLauncher callback, not
                // through this listener.
                activity.resultLauncher.launch(intent)
            }

            0 -> {
                ViewFinder.openAlbum(activity, 1009)
            }

            else -> {
                val viewBinding = activity.viewBinding
                // getOrNull yields null when the current page index is past the end of the items,
                // and then no work is started.
                val value: Bitmap? =
                    activity.adapter.items.getOrNull(viewBinding.viewPager.currentItem) as Bitmap?
                if (value != null) {
                    val viewModel = activity.viewModel
                    ThreadTools.executeToIo(MediaWorkTask(viewModel, value, 0))
                }
            }
        }
    }
}
