package app

import android.app.Application
import android.content.Context
import com.drameto.small.MyApplication

/**
 * The application, set in MyApplication.onCreate before any store is opened.
 */
fun appInstance(): Application = MyApplication.instance

/**
 * The application context the DataStore files are opened on. Java reads it as
 * AppContextKt.getAppContext().
 */
@JvmName("getAppContext")
fun appContext(): Context = appInstance().applicationContext

fun Application.appContext(): Context = applicationContext
