package com.drameto.small

import android.app.Application
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as the system does. Robolectric creates the Application but starts the manifest's
 * providers only on demand (robolectric#8461), so androidx.startup's provider is created here and runs
 * the initializers that the manifest lists. AppInitializer and LocalBroadcastManager keep themselves in
 * static fields that outlive one test's Application (with the receivers of earlier tests): they are
 * cleared first.
 */
object AppStart {
    @JvmStatic
    fun start(): Application {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        return RuntimeEnvironment.getApplication()
    }
}
