package com.drameto.small.view.tools

import android.app.Activity
import com.drameto.small.custom.CustomDialView
import com.drameto.small.utils.ToolRegistry
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The note, device and other tools' tests: a tool opens by its id, as the tool lists open it. */
object NoteDevOther {
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(id: Int): T = ToolScreen.start(ToolRegistry.findToolClass(id) as Class<T>)

    fun toast() = ShadowToast.getTextOfLatestToast()

    fun text(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)

    /** The value the dial shows. */
    fun dial(a: Activity, id: Int): String =
        CustomDialView::class.java.getDeclaredField("currentText").apply { isAccessible = true }.get(a.findViewById(id)) as String
}
