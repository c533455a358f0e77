/*
 * Walks a card note through its whole life. The list screen opens the editor, which checks the
 * required fields, saves, edits and deletes. Meanwhile the list reloads and shows the card with
 * its number grouped and a copy button. Finally, a recreated editor must keep its typed text. Each
 * editor is built from the intent the list started, or from an earlier editor's intent.
 */
package com.drameto.small.view.tools.note

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.custom.CustomInputView
import com.drameto.small.view.tools.ToolScreen
import com.drameto.small.view.tools.NoteDevOther.toast
import com.drameto.small.view.tools.ToolScreen.click
import com.drameto.small.view.tools.ToolScreen.type
import com.drameto.small.view.tools.ToolScreen.waitFor
import com.drameto.tools.DateTimeTools
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardTest {

    @Test
    fun cardIsAddedListedCopiedEditedAndDeleted() {
        val list = ToolScreen.start<CardActivity>(4001)
        val rv = list.requireViewById<RecyclerView>(R.id.rv_card_note)
        // The starting count lets the new card be found at index before and the deletion be
        // checked.
        val before = rv.adapter!!.itemCount
        list.click(R.id.btn_title_action_3)
        // The add action starts EditCardActivity, which is built from that started intent.
        val add = Robolectric.buildActivity(EditCardActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        add.click(R.id.tv_commit)
        // Commit checks the title first and the number only after it, each with its own toast.
        assertEquals("Enter a title", toast())
        add.type(R.id.input_title, "Bank")
        add.click(R.id.tv_commit)
        assertEquals("Enter the card number", toast())
        add.type(R.id.input_number, "1234567890")
        add.click(R.id.tv_commit)
        waitFor { add.isFinishing }
        assertEquals("Saved", toast())
        // the list reloads on the broadcast: the number in blocks of four and today's date
        waitFor { rv.adapter!!.itemCount == before + 1 }
        // Laying the list out on a 1000x4000 area creates the row views. The new card is expected
        // as the child after the existing ones.
        fun row() = rv.run { layout(0, 0, 1000, 4000); getChildAt(before) }
        fun number() = row()?.findViewById<TextView>(R.id.tv_note_number)?.text.toString()
        val row = row()
        // "1234567890" is split into the blocks 1234, 5678 and 90.
        assertEquals("1234 5678 90", number())
        assertEquals(DateTimeTools.getTodayEntity().date, row.requireViewById<TextView>(R.id.tv_create_data).text.toString())
        row.requireViewById<View>(R.id.btn_copy).performClick()
        val clip = list.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // Copy takes the digits without the spaces.
        assertEquals("1234567890", clip.getItemAt(0).text.toString())
        // a row click opens its card in the editor: a changed number is saved in place
        row.performClick()
        val edit = Robolectric.buildActivity(EditCardActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The editor loads the card asynchronously, and its title shows once it has loaded.
        waitFor { edit.requireViewById<CustomInputView>(R.id.input_title).getInputText() == "Bank" }
        edit.type(R.id.input_number, "4321")
        edit.click(R.id.tv_commit)
        waitFor { edit.isFinishing }
        // A space follows each full block of four, so "4321" shows as "4321 " with a trailing
        // space.
        waitFor { number() == "4321 " }
        // delete asks first, then the card is gone
        val del = Robolectric.buildActivity(EditCardActivity::class.java, edit.intent).setup().get()
        // The card loads asynchronously, and delete needs it loaded.
        waitFor { del.viewModel.card != null }
        del.click(R.id.btn_title_action_3)
        // The delete action first shows a single fragment, the confirmation, before anything is
        // removed.
        assertEquals(1, del.supportFragmentManager.fragments.size)
        // The confirm button's event is sent straight to onCall.
        del.onCall(DialogEvent.PositiveTipsEvent(""))
        waitFor { del.isFinishing }
        waitFor { rv.adapter!!.itemCount == before }
        // a recreated form gives each field its own text back
        val form = Robolectric.buildActivity(EditCardActivity::class.java, add.intent).setup()
        form.get().type(R.id.input_title, "Bank")
        form.get().type(R.id.input_number, "1234567890")
        // Both inputs are CustomInputView, so this check shows that their restored texts are
        // neither swapped nor lost.
        form.recreate()
        assertEquals(listOf("Bank", "1234567890"), listOf(R.id.input_title, R.id.input_number).map {
            form.get().requireViewById<CustomInputView>(it).getInputText() })
    }
}
