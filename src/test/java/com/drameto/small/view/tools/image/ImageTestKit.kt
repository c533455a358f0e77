package com.drameto.small.view.tools.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import app.store.DataStores
import com.drameto.media.entity.MediaInfo
import com.drameto.media.view.MediaSelectActivity
import com.drameto.small.AppStart
import com.drameto.small.R
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Lets the background pools and the main looper run until [done] holds (20 s at most). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/**
 * Starts the app, then the tool screen [cls] (with [intent] when given). The image settings go back
 * to their defaults first: the DataStore outlives a test's Application.
 */
fun <T : Activity> startTool(cls: Class<T>, intent: Intent? = null): T {
    val app = AppStart.start()
    runBlocking { DataStores.getImageDataStore2(app).edit { it.clear() } }
    return Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()
}

/** Writes [bitmap] as a file in the cache folder and returns its file:// uri. */
fun Activity.imageFile(name: String, bitmap: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): Uri {
    val file = File(cacheDir, name)
    file.outputStream().use { bitmap.compress(format, 100, it) }
    return Uri.fromFile(file)
}

fun solid(width: Int, height: Int, color: Int): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

/** 0, 1 or 2: the strongest of the red, green and blue channels. */
fun strongest(color: Int) = listOf(Color.red(color), Color.green(color), Color.blue(color)).let { it.indexOf(it.max()) }

/** Answers the media picker that the screen started last with the chosen files. */
fun Activity.pick(vararg uris: Uri) {
    val started = shadowOf(this).nextStartedActivityForResult
    check(started.intent.component!!.className == MediaSelectActivity::class.java.name)
    val media = ArrayList(uris.mapIndexed { i, uri -> MediaInfo(i.toLong(), uri.lastPathSegment!!, uri, 0L) })
    shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("result_media_select", media))
}

/** The view of the dialog shown under [tag]. */
fun FragmentActivity.dialogView(tag: String): View {
    waitFor { supportFragmentManager.findFragmentByTag(tag)?.view != null }
    return supportFragmentManager.findFragmentByTag(tag)!!.requireView()
}

fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** The files the tools saved in Pictures/[folder]. */
fun Activity.saved(folder: String): List<File> =
    File(getExternalFilesDir("Pictures"), folder).listFiles().orEmpty().sortedBy { it.name }

/** Waits for the "saved" message, then gives the files in Pictures/[folder]. */
fun Activity.savedAfterToast(folder: String): List<File> {
    waitFor { toast() == getString(R.string.toast_file_to_me_resources) }
    return saved(folder)
}
