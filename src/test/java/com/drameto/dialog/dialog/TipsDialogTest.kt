/*
 * Shows TipsDialog from its Builder and checks its message and buttons, then what each click sends
 * to the host. The positive button keeps the text and color given through EaseTextInfo, and the
 * negative button, never set here, is expected to read Cancel. Before answer is set to false, a
 * positive click records the positive event and a dismiss and removes the fragment. Afterwards a
 * negative click records NegativeEvent and the fragment stays.
 */
package com.drameto.dialog.dialog

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drameto.dialog.DialogHost
import com.drameto.dialog.R
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TipsDialogTest {

    @Test
    fun showsItsTextsAndSendsPositiveOrNegative() {
        val host = DialogHost.start()
        val fm = host.supportFragmentManager
        val dialog = TipsDialog.Builder().setTitle("Delete").setMsg("Delete this file?")
            .setPositive(EaseTextInfo("Delete", R.color.md_theme_error)).show(fm, "delete")
        idle()
        val view = dialog.requireView()
        assertEquals("Delete this file?", view.requireViewById<TextView>(R.id.tv_msg).text.toString())
        val positive = view.requireViewById<TextView>(R.id.btn_positive)
        assertEquals("Delete", positive.text.toString())
        // Colors are compared as resolved ints, so the color resource in EaseTextInfo must reach
        // the button as its current text color.
        assertEquals(ContextCompat.getColor(host, R.color.md_theme_error), positive.currentTextColor)
        assertEquals("Cancel", view.requireViewById<TextView>(R.id.btn_negative).text.toString())

        positive.performClick()
        idle()
        assertEquals(listOf(DialogEvent.PositiveTipsEvent("delete"), DialogEvent.DismissEvent("delete")), host.events)
        assertNull(fm.findFragmentByTag("delete"))

        // a host answering false keeps the dialog open
        host.answer = false
        val kept = TipsDialog.Builder().setMsg("Leave?").show(fm, "leave")
        idle()
        kept.requireView().requireViewById<TextView>(R.id.btn_negative).performClick()
        idle()
        assertEquals(DialogEvent.NegativeEvent("leave"), host.events.last())
        assertNotNull(fm.findFragmentByTag("leave"))
    }
}
