package com.drameto.small.view.tools

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.drameto.small.AppStart
import com.drameto.small.R
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.utils.ToolRegistry
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Drives a tool screen as the user does: the app starts first, then the tool. */
object ToolScreen {
    fun <T : Activity> start(type: Class<T>): T {
        AppStart.start()
        return Robolectric.buildActivity(type).setup().get()
    }

    /** Opens the tool [id] as the tool lists do: the class the registry gives for it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(id: Int): T = start(ToolRegistry.findToolClass(id) as Class<T>)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the work pools, handing their results to the main thread, until [done]. */
    fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    fun Activity.type(id: Int, text: String) =
        requireViewById<CustomInputView>(id).requireViewById<EditText>(R.id.et_custom_content).setText(text)

    /** The clicks are debounced (500 ms), so the clock moves on first. */
    fun Activity.click(id: Int) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        requireViewById<View>(id).performClick()
        idle()
    }

    fun Activity.result(id: Int = R.id.tv_result) = requireViewById<CustomResultView>(id).resultView.text.toString()
}
