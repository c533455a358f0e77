/*
 * Checks that the input dialog shows its title, preset text and hint, and that the positive button
 * sends the typed text cut to the max length and then trimmed.
 */
package com.drameto.dialog.dialog

import android.widget.EditText
import android.widget.TextView
import com.drameto.dialog.DialogHost
import com.drameto.dialog.R
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputDialogTest {

    @Test
    fun sendsTheTrimmedTextWithinItsMaxLength() {
        val host = DialogHost.start()
        val dialog = InputDialog.Builder().setTitle("Rename").setInputText("photo.png").setHintText("File name")
            .setMaxLength(10).show(host.supportFragmentManager, "rename")
        idle()
        val view = dialog.requireView()
        val input = view.requireViewById<EditText>(R.id.tv_input)
        assertEquals("Rename", view.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("photo.png", input.text.toString())
        assertEquals("File name", input.hint.toString())

        // Cut to the 10 allowed characters this is "  cat.png " (2 spaces, 7 characters, 1 space),
        // and trimming leaves "cat.png".
        input.setText("  cat.png  and more")
        view.requireViewById<TextView>(R.id.btn_positive).performClick()
        assertEquals(DialogEvent.PositiveInputEvent("rename", "cat.png"), host.events.first())
    }
}
