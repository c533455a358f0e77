/*
 * Checks that the address picker loads its region data, starts on its default county, and that
 * after the province wheel is moved by a tap, the positive button sends a
 * PositiveAddressPickerEvent with the names and codes of the province, city and county.
 */
package com.drameto.dialog.dialog

import android.widget.TextView
import com.drameto.dialog.DialogHost
import com.drameto.dialog.R
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseLocationEntity
import com.drameto.dialog.idle
import com.drameto.dialog.touch
import com.github.gzuliyujiang.wheelview.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressDialogTest {

    @Test
    fun sendsTheLocationPickedFromTheDataFile() {
        val host = DialogHost.start()
        val dialog = AddressDialog.Builder().setTitle("Address").show(host.supportFragmentManager, "address")
        idle()
        val view = dialog.requireView()
        val county = view.requireViewById<WheelView>(R.id.id_county)
        // the data is read off the main thread; then the default location, Chaoyang (third county
        // of Beijing), is selected
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, pumping the main looper every 10 ms, until the county wheel leaves
        // position 0.
        while (county.currentPosition == 0 && System.currentTimeMillis() < end) { Thread.sleep(10); idle() }
        assertEquals(2, county.currentPosition)

        // three provinces down is Zhejiang: its first city and county follow
        val province = view.requireViewById<WheelView>(R.id.id_province)
        // The test takes each wheel row as 40 dp, so this tap lands three rows below the current
        // province.
        province.touch(10f, province.height / 2f + 3 * 40 * view.resources.displayMetrics.density)
        view.requireViewById<TextView>(R.id.btn_positive).performClick()
        assertEquals(DialogEvent.PositiveAddressPickerEvent("address", EaseLocationEntity("浙江省", "330000"),
            EaseLocationEntity("杭州市", "330100"), EaseLocationEntity("上城区", "330102")), host.events.first())
    }
}
