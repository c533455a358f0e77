/*
 * Handles ImageClipperActivity clicks: mode 0 opens the media picker with maxCount -1, and any
 * other mode opens the system album with request code 1004.
 */
package app.image.listener

import android.content.Intent
import android.view.View
import app.navigation.ViewFinder
import com.drameto.media.entity.MediaConfig
import com.drameto.media.view.MediaSelectActivity
import com.drameto.small.R
import com.drameto.small.view.tools.image.ImageClipperActivity

class ImageClipperClickListener(private val activity: ImageClipperActivity, private val mode: Int):
    View.OnClickListener{
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val config = MediaConfig.CREATOR.createImageConfig(
                    maxCount = -1,
                    notice = activity.getString(R.string.permission_file_read_desc)
                )
                val intent = Intent(activity, MediaSelectActivity::class.java).apply {
                    putExtra("open_media_select_config", config)
                }
                // The picked files come back through the activity's resultLauncher callback rather
                // than through this listener.
                activity.resultLauncher.launch(intent)
            }

            else -> {
                //from album
                ViewFinder.openAlbum(activity, 1004)
            }
        }
    }
}
