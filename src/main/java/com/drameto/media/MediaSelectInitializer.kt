/*
 * Registers with androidx.startup to keep the application context in ContextHolder through a weak
 * reference, with no dependencies and a placeholder result.
 */
package com.drameto.media

import android.content.Context
import androidx.startup.Initializer
import holder.ContextHolder.contextRef
import java.lang.ref.WeakReference

class MediaSelectInitializer : Initializer<Any> {
    override fun create(context: Context): Any {
        contextRef = WeakReference(context)

        return Any()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
