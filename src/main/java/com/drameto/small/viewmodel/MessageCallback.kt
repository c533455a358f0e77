/*
 * Handles the delayed messages that ReactionViewModel posts to its handler. Message 1 flags the
 * visual test as notified, stamps the time, and switches to the highlighted background and white
 * text. Message 2 plays the reaction sound and flags the audio test.
 */
package com.drameto.small.viewmodel

import android.os.Handler
import android.os.Message
import com.drameto.small.R
import com.drameto.basis.R as BasisR

/**
 * Kind 0 needs a ReactionViewModel as owner, or it throws ClassCastException on the first message.
 * Other kinds handle nothing.
 */
class MessageCallback(val owner: Any, val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        return when (kind) {
            0 -> {
                val viewModel = owner as ReactionViewModel
                when (msg.what) {
                    1 -> {
                        (viewModel.stateLive.value as? VisualMessageState)?.also {
                            it.notified = true
                            it.notifyTime = System.currentTimeMillis()
                            viewModel.visualState.value = BasisR.drawable.shape_primary_standard
                            viewModel.textColorState.value = R.color.white
                        }
                    }

                    2 -> {
                        (viewModel.stateLive.value as? AudioMessageState)?.also {
                            viewModel.fileCache.loadRawResuorce(R.raw.reaction)
                            viewModel.fileCache.play()
                            // The timestamp is taken after play() is called, and onTestRegionClick
                            // measures the reaction from it.
                            it.notified = true
                            it.notifyTime = System.currentTimeMillis()
                        }
                    }
                }
                // Returning true tells Handler that the message is consumed, so its own
                // handleMessage is not called.
                true
            }

            else -> false
        }
    }

}
