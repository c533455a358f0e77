/*
 * Handles clicks on the round image screen: type 0 opens the album with request code 1002, and any
 * other type launches the media picker with an image config through pickImageLauncher, whose
 * callback receives the chosen image.
 */
package app.image.listener

import android.content.Intent
import android.view.View
import com.drameto.media.entity.MediaConfig
import com.drameto.media.view.MediaSelectActivity
import com.drameto.small.R
import com.drameto.small.view.tools.image.RoundImageActivity
import app.navigation.ViewFinder

class RoundImageClickListener(val activity: RoundImageActivity, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                ViewFinder.openAlbum(activity, 1002)
            }

            else -> {
                val config = MediaConfig.createImageConfig(1, activity.getString(R.string.permission_file_read_desc))
                val intent = Intent(activity, MediaSelectActivity::class.java)
                intent.putExtra("open_media_select_config", config)
                activity.pickImageLauncher.launch(intent)
            }
        }
    }
}
