package com.drameto.small.view.my

import android.graphics.Bitmap
import android.os.Looper
import androidx.core.content.FileProvider
import app.entity.file.ImageFile
import com.drameto.small.utils.ToolRegistry2
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Runs the main looper until [check] holds: the tasks of these screens run on worker threads. */
fun waitUntil(check: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/**
 * The output folder of the solid-colour tool (1001, ColorImage) with two PNGs and a GIF. FileProvider keeps
 * the folders of the first test in a static cache while each test has its own folders: it is emptied first.
 */
fun colorImageFiles(): List<File> {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    val folder = File((ToolRegistry2.getToolById(1001) as ImageFile).getImageFolderPath())
    val pngs = listOf("a.png", "b.png").map { name ->
        File(folder, name).also { file ->
            file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
    // 1x1 GIF
    val gif = File(folder, "c.gif").apply {
        writeBytes(byteArrayOf(71, 73, 70, 56, 57, 97, 1, 0, 1, 0, 0, 0, 0, 44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 1, 68, 0, 59))
    }
    return pngs + gif
}
