/*
 * Checks the image information screen. EXIF fields written into a picked JPEG must appear in the
 * bottom text dialog, and a PNG without EXIF must give an error message.
 */
package com.drameto.small.view.tools.image

import android.graphics.Bitmap
import android.graphics.Color
import android.media.ExifInterface
import com.drameto.small.R
import com.drameto.small.entity.BottomDialogTextEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageInformationActivityTest {

    @Test
    fun listsTheExifFieldsOfThePickedImage() {
        val activity = startTool(ImageInformationActivity::class.java)
        val uri = activity.imageFile("photo.jpg", solid(32, 24, Color.GRAY), Bitmap.CompressFormat.JPEG)
        ExifInterface(uri.path!!).apply {
            setAttribute(ExifInterface.TAG_MAKE, "Maker")
            setAttribute(ExifInterface.TAG_MODEL, "Model 7")
            setAttribute(ExifInterface.TAG_DATETIME, "2024:05:06 07:08:09")
            saveAttributes()
        }
        activity.mBaseViewBinding.btnTitleAction3.performClick()
        activity.pick(uri)
        // Waits until the dialog tagged bottom_text has a view.
        activity.dialogView("bottom_text")
        val rows = activity.supportFragmentManager.findFragmentByTag("bottom_text")!!
            .requireArguments().getParcelableArrayList<BottomDialogTextEntity>("msg")!!.map { it.toString() }
        assertTrue(rows.toString(), listOf("2024:05:06 07:08:09", "Maker", "Model 7").all { v -> rows.any { v in it } })
    }

    @Test
    fun anImageWithoutExifShowsTheMessage() {
        val activity = startTool(ImageInformationActivity::class.java)
        activity.mBaseViewBinding.btnTitleAction3.performClick()
        activity.pick(activity.imageFile("plain.png", solid(8, 8, Color.GRAY)))
        // Reading the picked file happens in the background, so the message shows up later.
        waitFor { toast() != null }
        assertEquals(activity.getString(R.string.file_info_error), toast())
    }
}
