package app.store

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Each name is its own preferences file. Renaming one starts empty, and a second DataStore on the
 * same name conflicts.
 */
val Application.imageDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "_image_tools_conf"
)

val Application.findDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "_find_tools_conf"
)

val Application.appDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "_app_conf"
)

val Application.otherDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "_other_conf"
)

/**
 * The same four stores for the callers that reach them as DataStores.getXxxDataStore2(context),
 * Java ones as static methods. Each opens the store of its name on the application context.
 */
object DataStores {
    @JvmStatic
    fun getImageDataStore2(context: Context) = (context.applicationContext as Application).imageDataStore

    @JvmStatic
    fun getFindDataStore2(context: Context) = (context.applicationContext as Application).findDataStore

    @JvmStatic
    fun getAppDataStore2(context: Context) = (context.applicationContext as Application).appDataStore

    @JvmStatic
    fun getOtherDataStore2(context: Context) = (context.applicationContext as Application).otherDataStore
}

// The image and app stores for callers that ask the application itself
fun Application.getImageDataStore2() = imageDataStore

fun Application.getAppDataStore2() = appDataStore
