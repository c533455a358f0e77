package com.drameto.small

import com.drameto.tools.EaseToolHelp
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun applicationAndInitializersStart() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, MyApplication.instance)
        // the helpers' context is set at start
        assertSame(app, EaseToolHelp.context)
        AppStart.start()
        assertSame(app, com.drameto.hammer.appContext)
    }
}
