package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.drameto.media.entity.ClippingConfig
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaInfo
import com.drameto.media.view.MediaClippingActivity

/**
 * 媒体选择页的两个结果协定。
 * kind 1: input Array<String>, output Map<String, Boolean>, the same as RequestMultiplePermissions.
 * kind 2: input the MediaConfig whose defaultMedia holds the user's selection, output
 * ArrayList<MediaInfo>?; with clipping and exactly one item it opens MediaClippingActivity,
 * otherwise the selection is the result straight away.
 */
@Suppress("UNCHECKED_CAST")
class MediaSelectContract<O>(private val kind: Int) : ActivityResultContract<Any?, O>() {
    private val permissions = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Any?): Intent {
        if (kind == 1) return permissions.createIntent(context, input as Array<String>)
        val config = input as MediaConfig
        val media = config.defaultMedia!![0]
        return Intent(context, MediaClippingActivity::class.java)
            .putExtra("open_media_clip_config", ClippingConfig(config.clipping!!.width, config.clipping.height, media))
            .putExtra("open_clip_media", media)
    }

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<O>? {
        if (kind == 1) return permissions.getSynchronousResult(context, input as Array<String>) as SynchronousResult<O>?
        val config = input as MediaConfig
        // 只有需要剪切且只选了一项时才打开剪切页
        if (config.clipping != null && config.defaultMedia?.size == 1) return null
        return SynchronousResult(ArrayList(config.defaultMedia.orEmpty()) as O)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): O {
        if (kind == 1) return permissions.parseResult(resultCode, intent) as O
        val result = if (resultCode == Activity.RESULT_OK) intent?.getParcelableArrayListExtra<MediaInfo>("result_media_select") else null
        return result as O
    }
}
