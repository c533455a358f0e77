package com.drameto.small.viewmodel

import android.os.Handler
import android.os.Message
import com.bumptech.glide.manager.k_2
import com.drameto.small.R
import handler.ResultHandler
import handler.ResultMessage
import com.drameto.basis.R as BasisR

/**
 * The owner's type depends on kind: 0 needs a ReactionViewModel, 1 a k_2, and any other value a
 * ResultHandler. A mismatched owner throws ClassCastException on the first message.
 */
class MessageCallback(val owner: Any, val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        return when (kind) {
            0 -> {
                val viewModel = owner as ReactionViewModel
                when (msg.what) {
                    // This only acts if the visual round is still running. A late message after
                    // the state has changed is ignored. notifyTime marks the start of the measured
                    // reaction.
                    1 -> {
                        (viewModel.stateLive.value as? ReactionState.Visual)?.also {
                            it.notified = true
                            it.notifyTime = System.currentTimeMillis()
                            viewModel.visualState.value = BasisR.drawable.shape_primary_standard
                            viewModel.textColorState.value = R.color.white
                        }
                    }

                    // notifyTime is set after play() returns, so the measured time starts once
                    // playback has been started.
                    2 -> {
                        (viewModel.stateLive.value as? ReactionState.Audio)?.also {
                            viewModel.fileCache.loadRawResuorce(R.raw.reaction)
                            viewModel.fileCache.play()
                            it.notified = true
                            it.notifyTime = System.currentTimeMillis()
                        }
                    }
                }
                // Kind 0 always reports a message as handled, including unknown what values.
                true
            }

            1 -> {
                if (msg.what != 0) {
                    false
                } else {
                    val manager = owner as k_2
                    if (msg.obj != null) {
                        throw ClassCastException()
                    }
                    synchronized(manager.c) {
                        throw NullPointerException()
                    }
                }
            }

            else -> {
                val worker = owner as ResultHandler
                when (msg.what) {
                    1 -> {
                        worker.handle(msg.obj as ResultMessage)
                        true
                    }
                    // Returning false lets Handler's own handleMessage run as well, after the
                    // message has been posted to the dispatcher.
                    2 -> {
                        worker.dispatcher.post(msg.obj as ResultMessage)
                        false
                    }
                    else -> false
                }
            }
        }
    }

}
