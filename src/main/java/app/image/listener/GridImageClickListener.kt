/*
 * Handles GridImageActivity clicks: mode 0 opens the system album with request code 1005, and any
 * other mode opens the media picker for one image with a 1080 by 1080 ClippingInfo.
 */
package app.image.listener

import android.content.Intent
import android.view.View
import app.navigation.ViewFinder
import com.drameto.media.entity.ClippingInfo
import com.drameto.media.entity.MediaConfig
import com.drameto.media.view.MediaSelectActivity
import com.drameto.small.R
import com.drameto.small.view.tools.image.GridImageActivity

class GridImageClickListener(private val activity: GridImageActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                ViewFinder.openAlbum(activity, 1005)
            }

            else -> {
                // This fixed size is the same for every launch; the chosen image returns through
                // the activity's resultLauncher callback.
                val clipping = ClippingInfo(1080, 1080)
                val config = MediaConfig.CREATOR.createImageConfig(
                    maxCount = 1, clipping = clipping,
                    notice = activity.getString(R.string.permission_file_read_desc)
                )
                val intent = Intent(activity, MediaSelectActivity::class.java).apply {
                    putExtra("open_media_select_config", config)
                }
                activity.resultLauncher.launch(intent)
            }
        }
    }
}
