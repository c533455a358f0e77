package app.store

import android.app.Application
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
