/*
 * Handles ImageComposeActivity clicks: mode 0 opens the system album with request code 1008. Any
 * other mode opens the media picker for one image, whose clipping size comes from the view model's
 * current cut parameters.
 */
package app.image.listener

import android.content.Intent
import android.view.View
import app.navigation.ViewFinder
import com.drameto.media.entity.ClippingInfo
import com.drameto.media.entity.MediaConfig
import com.drameto.media.view.MediaSelectActivity
import com.drameto.small.R
import com.drameto.small.view.tools.image.ImageComposeActivity
import com.drameto.small.viewmodel.ImageComposeViewModel

class ImageComposeClickListener(private val activity: ImageComposeActivity, private val mode: Int):
    View.OnClickListener{
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                ViewFinder.openAlbum(activity, 1008)
            }

            else -> {
                // The cast expects the activity's view model to be an ImageComposeViewModel; the
                // width and height read at click time become the ClippingInfo, so the clip follows
                // the cut setting current then.
                val params = (activity.viewModel as ImageComposeViewModel).getCutParams()
                val config = MediaConfig.CREATOR.createImageConfig(
                    maxCount = 1,
                    notice = activity.getString(R.string.permission_file_read_desc),
                    clipping = ClippingInfo(params.width, params.height)
                )
                val intent = Intent(activity, MediaSelectActivity::class.java).apply {
                    putExtra("open_media_select_config", config)
                }
                activity.resultLauncher.launch(intent)
            }
        }
    }
}
