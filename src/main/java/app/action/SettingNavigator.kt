package app.action

import android.content.Intent
import com.drameto.small.view.my.setting.ImageComposeSettingActivity
import com.drameto.small.view.my.setting.PermissionSettingActivity
import com.drameto.small.view.my.setting.PictureCompressSettingActivity
import com.drameto.small.view.my.setting.PictureCutSettingActivity
import com.drameto.small.view.my.setting.SettingActivity
import com.drameto.small.view.my.setting.StorageActivity

/**
 * This is a click action for the settings screen. Kinds 0 to 3 open compress, cut, compose and
 * storage settings, and any other kind opens permission settings.
 */
class SettingNavigator(val activity: SettingActivity, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0,
                -> {
                val initialIndex = SettingActivity.initialIndex
                val activity = this.activity
                // The activity is the Intent context, so no FLAG_ACTIVITY_NEW_TASK is needed.
                activity.startActivity(Intent(activity, PictureCompressSettingActivity::class.java))
            }

            1,
                -> {
                val initialIndex2 = SettingActivity.initialIndex
                val activity2 = this.activity
                activity2.startActivity(Intent(activity2, PictureCutSettingActivity::class.java))
            }

            2,
                -> {
                val initialIndex3 = SettingActivity.initialIndex
                val activity3 = this.activity
                activity3.startActivity(Intent(activity3, ImageComposeSettingActivity::class.java))
            }

            3,
                -> {
                val initialIndex4 = SettingActivity.initialIndex
                val activity4 = this.activity
                activity4.startActivity(Intent(activity4, StorageActivity::class.java))
            }

            else -> {
                val initialIndex5 = SettingActivity.initialIndex
                val activity5 = this.activity
                activity5.startActivity(Intent(activity5, PermissionSettingActivity::class.java))
            }
        }
    }
}
