/*
 * Handles ImageFiltersActivity clicks: mode 0 opens the system album with request code 1007, and
 * any other mode opens the media picker for a single image with no clipping set.
 */
package app.image.listener

import android.content.Intent
import android.view.View
import app.navigation.ViewFinder
import com.drameto.media.entity.MediaConfig
import com.drameto.media.view.MediaSelectActivity
import com.drameto.small.R
import com.drameto.small.view.tools.image.ImageFiltersActivity

class ImageFiltersClickListener(
    private val activity: ImageFiltersActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                ViewFinder.openAlbum(activity, 1007)
            }

            else -> {
                val config = MediaConfig.CREATOR.createImageConfig(
                    maxCount = 1,
                    notice = activity.getString(R.string.permission_file_read_desc)
                )
                val intent = Intent(activity, MediaSelectActivity::class.java).apply {
                    putExtra("open_media_select_config", config)
                }
                // The chosen image returns through the activity's resultLauncher callback.
                activity.resultLauncher.launch(intent)
            }
        }
    }
}
