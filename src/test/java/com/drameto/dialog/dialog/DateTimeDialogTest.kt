/*
 * Checks the date picker's title, that date mode hides the hour wheel, that a preset after max is
 * clamped to max, and that moving to the min year and then to a shorter month keeps the month and
 * the day within range.
 */
package com.drameto.dialog.dialog

import android.view.View
import android.widget.TextView
import com.drameto.dialog.DialogHost
import com.drameto.dialog.R
import com.drameto.dialog.entity.DateTimeType
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.dialog.idle
import com.drameto.dialog.touch
import com.github.gzuliyujiang.wheelview.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTimeDialogTest {

    @Test
    fun aPickStaysWithinMinAndMaxAndTheDaysFollowTheMonth() {
        val host = DialogHost.start()
        val dialog = DateTimeDialog.Builder().setTitle("Start date").setModel(DateTimeType.PICKER_DATE)
            .setMinDateTime(EaseDateTimeEntity(2020, 3, 10, 0, 0, 0))
            .setMaxDateTime(EaseDateTimeEntity(2021, 1, 31, 23, 59, 59))
            .setSelDateTime(EaseDateTimeEntity(2025, 6, 15, 8, 0, 0))
            .show(host.supportFragmentManager, "start")
        idle()
        val view = dialog.requireView()
        assertEquals("Start date", view.requireViewById<TextView>(R.id.tv_title).text.toString())
        // PICKER_DATE leaves the hour wheel hidden.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.id_hour).visibility)
        val positive = view.requireViewById<TextView>(R.id.btn_positive)
        positive.performClick()
        // a selection after max becomes max
        assertEquals(DialogEvent.PositiveDateTimePickerEvent("start", EaseDateTimeEntity(2021, 1, 31, 23, 59, 59)),
            host.events.first())

        host.answer = false
        val year = view.requireViewById<WheelView>(R.id.id_year)
        val month = view.requireViewById<WheelView>(R.id.id_month)
        // Each wheel row is taken as 40 dp, so a tap one row above or below the centre moves that
        // wheel by one.
        val row = 40 * view.resources.displayMetrics.density
        // a tap on the year above: 2020 starts in March, so January becomes March
        year.touch(10f, year.height / 2f - row)
        assertEquals(0, month.currentPosition)
        // a tap on the month below: April has no 31st, so the day becomes the 30th
        month.touch(10f, month.height / 2f + row)
        positive.performClick()
        // The time stays 23:59:59 from the clamped max. Only the date moved: 2021-1-31, then
        // 2020-3-31, then 2020-4-30.
        assertEquals(DialogEvent.PositiveDateTimePickerEvent("start", EaseDateTimeEntity(2020, 4, 30, 23, 59, 59)),
            host.events.last())
    }
}
