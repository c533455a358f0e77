/*
 * Drives the overtime tool end to end under Robolectric. Records are added through the editor
 * activity, built by hand from the intent the list screen starts, and read back from the list's
 * RecyclerView, which shows a header row per month followed by its records, newest month first.
 * Tapping a record row opens the same editor to change it, and the editor's title action deletes
 * after a confirmation event. Dialog answers are sent straight to onCall instead of tapping the
 * dialog, so only the activity's handling of the result is exercised.
 */
package com.drameto.small.view.tools.note

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.dialog.DateTimeDialog
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.small.R
import com.drameto.small.custom.CustomInputView
import com.drameto.small.view.tools.ToolScreen
import com.drameto.small.view.tools.NoteDevOther.text
import com.drameto.small.view.tools.NoteDevOther.toast
import com.drameto.small.view.tools.ToolScreen.click
import com.drameto.small.view.tools.ToolScreen.type
import com.drameto.small.view.tools.ToolScreen.waitFor
import com.drameto.tools.DateTimeTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OvertimeTest {

    @Test
    fun recordsAreListedUnderTheirMonthNewestFirstEditedAndDeleted() {
        val list = ToolScreen.start<OvertimeActivity>(4002)
        val rv = list.requireViewById<RecyclerView>(R.id.rv_over_time)
        val year = DateTimeTools.getTodayEntity().year
        // Each record first tries a submit with a length but no date, which must be refused with
        // the unavailable toast. It then checks that the date picker opens and answers it with day
        // 5 of the given month in the current year; the second submit must close the editor.
        fun add(month: Int, minutes: String) {
            list.click(R.id.btn_title_action_3)
            val a = Robolectric.buildActivity(EditOvertimeActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            a.type(R.id.input_overtime_length, minutes)
            a.click(R.id.btn_submit)
            assertEquals(text(R.string.toast_action_unavailable), toast())
            a.click(R.id.select_overtime_date)
            assertTrue(a.supportFragmentManager.fragments.single() is DateTimeDialog)
            a.onCall(DialogEvent.PositiveDateTimePickerEvent("", EaseDateTimeEntity(year, month, 5, 0, 0, 0)))
            a.click(R.id.btn_submit)
            waitFor { a.isFinishing }
        }
        // 135 minutes in March and then 60 minutes in May, so the list order below cannot come
        // from insertion order alone.
        add(3, "135")
        add(5, "60")
        // Lays the RecyclerView out at 1000x4000 so its rows are attached as children before they
        // are read; the height leaves room for all four rows.
        fun rows() = rv.run { layout(0, 0, 1000, 4000); (0 until childCount).map { getChildAt(it) as ViewGroup } }
        // Collects TextView texts depth-first in child order, so a row's nested layouts flatten
        // into one list of strings.
        fun texts(row: ViewGroup): List<String> = (0 until row.childCount).flatMap {
            when (val v = row.getChildAt(it)) { is TextView -> listOf(v.text.toString()); is ViewGroup -> texts(v); else -> emptyList() }
        }
        // Four items: two month headers plus two records.
        waitFor { rv.adapter!!.itemCount == 4 }
        // May comes before March. 60 minutes reads "1h " with no minutes part, and 135 = 2·60 + 15
        // reads "2h 15min". The last text of a record row is its extra note, shown as the none
        // string while it is empty.
        assertEquals(listOf(
            listOf("05", "May"), listOf("${year}年05月05日", "1h ", text(R.string.none)),
            listOf("03", "Mar."), listOf("${year}年03月05日", "2h 15min", text(R.string.none))), rows().map { texts(it) })
        // a record opens in the editor with its values; a change is saved in place
        rows()[3].performClick()
        // Index 3 is the March record, so the editor started by its click must load length 135.
        val edit = Robolectric.buildActivity(EditOvertimeActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor { edit.requireViewById<CustomInputView>(R.id.input_overtime_length).getInputText() == "135" }
        edit.type(R.id.input_overtime_extra, "release")
        edit.click(R.id.btn_submit)
        // The new note shows at the same index 3, so the edit replaced that record rather than
        // adding one.
        waitFor { edit.isFinishing && texts(rows()[3]).last() == "release" }
        // delete asks first; the month's header goes with its last record
        val del = Robolectric.buildActivity(EditOvertimeActivity::class.java, edit.intent).setup().get()
        // The editor is rebuilt from the previous editor's intent, which still names the March
        // record; delete is only tried once that record has loaded.
        waitFor { del.viewModel.overtime != null }
        del.click(R.id.btn_title_action_3)
        del.onCall(DialogEvent.PositiveTipsEvent(""))
        // itemCount falls from 4 to 2 because the March record and its month header leave
        // together.
        waitFor { del.isFinishing && rv.adapter!!.itemCount == 2 }
    }
}
