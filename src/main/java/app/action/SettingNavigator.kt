/*
 * Opens one settings screen from SettingActivity through an explicit Intent, with kind deciding
 * which screen.
 */
package app.action

import android.content.Intent
import com.drameto.small.view.my.setting.ImageComposeSettingActivity
import com.drameto.small.view.my.setting.PermissionSettingActivity
import com.drameto.small.view.my.setting.PictureCompressSettingActivity
import com.drameto.small.view.my.setting.PictureCutSettingActivity
import com.drameto.small.view.my.setting.SettingActivity
import com.drameto.small.view.my.setting.StorageActivity

/**
 * Kind 0 opens compression, 1 cutting, 2 compose, and 3 storage; any other value, such as 4 or -1,
 * falls through to the permission screen.
 */
class SettingNavigator(val activity: SettingActivity, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0,
                -> {
                activity.startActivity(Intent(activity, PictureCompressSettingActivity::class.java))
            }

            1,
                -> {
                activity.startActivity(Intent(activity, PictureCutSettingActivity::class.java))
            }

            2,
                -> {
                activity.startActivity(Intent(activity, ImageComposeSettingActivity::class.java))
            }

            3,
                -> {
                activity.startActivity(Intent(activity, StorageActivity::class.java))
            }

            else -> {
                activity.startActivity(Intent(activity, PermissionSettingActivity::class.java))
            }
        }
    }
}
