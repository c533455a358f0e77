package com.drameto.dialog

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.AppStart
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A plain host activity for the dialogs: it keeps every event and answers [answer]. */
class DialogHost : AppCompatActivity(), IDialogCallback {
    val events = ArrayList<DialogEvent>()
    var answer = true

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_SmallTool)
        super.onCreate(savedInstanceState)
    }

    override fun onCall(event: DialogEvent): Boolean {
        events.add(event)
        return answer
    }

    companion object {
        /** Starts the app (with the initializers of the manifest), then the host. */
        fun start(): DialogHost {
            AppStart.start()
            return Robolectric.buildActivity(DialogHost::class.java).setup().get()
        }
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A touch at (x, y) of [view]: down, then up after moving to (x2, y2). */
fun View.touch(x: Float, y: Float, x2: Float = x, y2: Float = y) {
    val time = SystemClock.uptimeMillis()
    for ((action, px, py) in listOf(Triple(MotionEvent.ACTION_DOWN, x, y), Triple(MotionEvent.ACTION_MOVE, x2, y2),
            Triple(MotionEvent.ACTION_UP, x2, y2))) {
        val event = MotionEvent.obtain(time, time, action, px, py, 0)
        dispatchTouchEvent(event)
        event.recycle()
    }
}
