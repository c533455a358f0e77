package com.drameto.dialog.tools

/**
 * Every method accepts a message and returns without effect, so call sites need no guard or setup.
 */
internal object LogcatToos {
    private const val TAG = "EaseDialog"

    // Logging is disabled: messages are discarded.
    fun i(msg: String) {
    }

    fun w(msg: String) {
    }

    fun e(msg: String) {
    }
}
