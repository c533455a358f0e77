/*
 * Serves MediaSelectActivity in two roles. As a result callback, it relays the media list from a
 * launched activity as its own result and then finishes. As an insets listener, it turns
 * system-bar insets into padding.
 */
package com.drameto.media.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.accessibility.BackDispatchCompat
import com.drameto.media.entity.MediaItem

class MediaSelectResultHandler(private val activity: MediaSelectActivity) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    override fun onActivityResult(result: ActivityResult?) {
        var data: ArrayList<MediaItem>? = null
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            // On API 33 and above the list is read through BackDispatchCompat.getSelectedMedia.
            // Below that it is read directly under the "result_media_select" key.
            data = if (Build.VERSION.SDK_INT >= 33) {
                result.data?.let {
                    BackDispatchCompat.getSelectedMedia(it)
                }
            } else {
                result.data?.getParcelableArrayListExtra("result_media_select");
            };
        }
        // RESULT_OK is always set. When the launched activity did not return OK, the extra carries
        // a null list.
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putParcelableArrayListExtra("result_media_select", data)
        })
        activity.finish();
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // The top inset pads the drawable view and the bottom inset pads the view this listener is
        // attached to. The insets are returned unchanged, so they still reach children.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        activity.binding.drawable.setPadding(0, insets.top, 0, 0)
        view.setPadding(0, 0, 0, insets.bottom)
        return windowInsets
    }

}
