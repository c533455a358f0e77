/*
 * Checks the click debounce in BaseTools.setOnClickStableListener: two clicks at the same clock
 * time count once, and a click made after the shadow system clock moves on 600 ms counts again.
 */
package com.drameto.tools

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseToolsTest {

    @Test
    fun repeatedClickWithinHalfASecondIsIgnored() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        BaseTools.setOnClickStableListener(view) { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        // Advances the clock Robolectric reports, so no real waiting takes place.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        view.performClick()
        assertEquals(2, clicks)
    }
}
