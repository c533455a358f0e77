/*
 * Handler callback that takes message 301, reads an Int from its obj and posts it to the owner's
 * listener queryLiveData, ignoring it when no listener is set.
 */
package com.drameto.small.repo

import android.os.Handler
import android.os.Message
import com.drameto.small.viewmodel.StartupViewModel

class ImageSizeHandler(val owner: NoiseLevelRecorder) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            301 -> {
                // obj must hold an Int, or this cast throws ClassCastException.
                val size = msg.obj as Int
                val listener = owner.listener
                if (listener != null) {
                    listener.queryLiveData.value = size
                }
            }
        }
        // Returning true for every message means the Handler's own handleMessage is never called.
        return true
    }
}
