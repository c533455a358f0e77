/*
 * Shows MenuDialog from its Builder on a DialogHost and checks the PositiveMenuPickerEvent that
 * the host records after rows are clicked and the positive button is pressed. The pick helper
 * finds rows by adapter position, so the list must already be laid out; that is why idle() follows
 * each show. Single mode is expected to keep only the last row picked. Multiple mode toggles rows
 * and reports the checked ones in list order.
 */
package com.drameto.dialog.dialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.DialogHost
import com.drameto.dialog.R
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.dialog.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuDialogTest {

    private fun items() = arrayListOf(MenuItemEntity(1, "Red"), MenuItemEntity(2, "Green"), MenuItemEntity(3, "Blue"))

    /** Clicks the rows [rows] of the menu shown under [tag], then its positive button. */
    private fun pick(host: DialogHost, tag: String, vararg rows: Int) {
        val view = host.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        val list = view.requireViewById<RecyclerView>(R.id.rv_menu)
        rows.forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick(); idle() }
        view.requireViewById<TextView>(R.id.btn_positive).performClick()
        idle()
    }

    @Test
    fun singleKeepsTheLastPickAndMultipleReturnsEveryPick() {
        val host = DialogHost.start()
        val fm = host.supportFragmentManager
        MenuDialog.Builder().setTitle("Colour").setItemList(items()).show(fm, "single")
        idle()
        assertEquals("Colour", fm.findFragmentByTag("single")!!.requireView()
            .requireViewById<TextView>(R.id.tv_title).text.toString())
        // Rows 0 then 2: only Blue, the last pick, comes back, marked checked.
        pick(host, "single", 0, 2)
        assertEquals(DialogEvent.PositiveMenuPickerEvent("single", listOf(MenuItemEntity(3, "Blue", true))),
            host.events.first())

        MenuDialog.Builder().setItemList(items()).setSingle(false).show(fm, "multiple")
        idle()
        // Green is clicked twice and so ends unchecked, while Red and Blue come back in list
        // order, not in click order.
        pick(host, "multiple", 2, 0, 1, 1)
        assertEquals(DialogEvent.PositiveMenuPickerEvent("multiple",
            listOf(MenuItemEntity(1, "Red", true), MenuItemEntity(3, "Blue", true))), host.events[2])
    }

    @Test
    fun anEmptyListIsRefused() {
        val fm = DialogHost.start().supportFragmentManager
        assertThrows(IllegalArgumentException::class.java) { MenuDialog.Builder().setItemList(arrayListOf()).show(fm) }
    }
}
