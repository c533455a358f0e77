package com.drameto.small

import com.drameto.dialog.EaseDialogHelp
import com.drameto.dialog.tools.Tools
import com.drameto.tools.EaseToolHelp
import holder.ContextHolder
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
        // the manifest's three initializers: the hammer's, the dialogs' and the picker's context
        assertSame(app, com.drameto.hammer.appContext)
        assertSame(app, Tools.context)
        assertSame(app, EaseDialogHelp.context)
        assertSame(app, ContextHolder.contextRef!!.get())
    }
}
