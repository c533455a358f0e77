/*
 * Checks that DateTimeTools.toMills and toDateEntity round-trip the first and the last second of
 * 2024 with months numbered 1 to 12 (not 0 to 11), and that toMills leaves no millisecond part.
 */
package com.drameto.tools

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTimeToolsTest {

    @Test
    fun monthsRunFromOneToTwelve() {
        val begin = DateTimeTools.toDateEntity(DateTimeTools.toMills(2024, 1, 1, 0, 0, 0))
        val end = DateTimeTools.toDateEntity(DateTimeTools.toMills(2024, 12, 31, 23, 59, 59))
        assertEquals(listOf(2024, 1, 1, 0, 0, 0), with(begin) { listOf(year, month, day, hour, minute, second) })
        assertEquals(listOf(2024, 12, 31, 23, 59, 59), with(end) { listOf(year, month, day, hour, minute, second) })
        // A remainder of 0 shows the milliseconds are zeroed rather than taken from the current
        // time.
        assertEquals(0L, DateTimeTools.toMills(2024, 1, 1, 0, 0, 0) % 1000)
    }
}
