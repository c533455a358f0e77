/*
 * Jetpack App Startup initializer that hands the context to Tools.initializer and declares no
 * dependencies on other initializers.
 */
package com.drameto.dialog

import android.content.Context
import androidx.startup.Initializer
import com.drameto.dialog.tools.Tools

class EaseDialogInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Tools.initializer(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
