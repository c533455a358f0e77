package com.drameto.small.view.tools

import android.app.Activity
import com.drameto.small.custom.CustomDialView
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The note, device and other tools' tests: the latest toast, a string, the dial's value. */
object NoteDevOther {
    fun toast() = ShadowToast.getTextOfLatestToast()

    fun text(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)

    /** The value the dial shows. */
    fun dial(a: Activity, id: Int): String =
        CustomDialView::class.java.getDeclaredField("currentText").apply { isAccessible = true }.get(a.findViewById(id)) as String
}
