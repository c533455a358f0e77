/*
 * Checks that the loading dialog shows its message, that a second show under the same tag returns
 * the dialog already shown, and that dismissing it removes the fragment and sends exactly one
 * DismissEvent carrying the tag.
 */
package com.drameto.dialog.dialog

import android.widget.TextView
import com.drameto.dialog.DialogHost
import com.drameto.dialog.R
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    @Test
    fun isFoundByItsTagAndDismissed() {
        val host = DialogHost.start()
        val fm = host.supportFragmentManager
        val dialog = LoadingDialog.Builder().setMsg("Saving").show(fm, "activity_loading_dialog")
        idle()
        assertEquals("Saving", dialog.requireView().requireViewById<TextView>(R.id.tv_main).text.toString())
        // a second show under the same tag gives the same dialog
        assertSame(dialog, LoadingDialog.Builder().setMsg("Again").show(fm, "activity_loading_dialog"))

        (fm.findFragmentByTag("activity_loading_dialog") as LoadingDialog).dismiss()
        // The fragment only leaves the manager once the main looper has run the pending dismissal.
        idle()
        assertNull(fm.findFragmentByTag("activity_loading_dialog"))
        // Only the dismissal reached the host; neither show sent an event.
        assertEquals(listOf(DialogEvent.DismissEvent("activity_loading_dialog")), host.events)
    }
}
