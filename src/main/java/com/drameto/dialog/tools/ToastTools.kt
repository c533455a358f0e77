package com.drameto.dialog.tools

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Toast 工具: shows on the main thread, whichever thread calls.
 */
object ToastTools {

    private val mHandler = Handler(Looper.getMainLooper())

    fun show(@StringRes id: Int) {
        show(Tools.getString(id))
    }

    /**
     * An empty or null text (such as a missing exception message) shows nothing.
     */
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        runOnMain { Toast.makeText(Tools.context, text, Toast.LENGTH_SHORT).show() }
    }

    /**
     * 提示后关闭页面
     */
    fun showAndFinish(activity: Activity, @StringRes id: Int) {
        show(id)
        runOnMain { activity.finish() }
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mHandler.post(action)
    }
}
