/*
 * Opens the round-corner screen with a shared blue PNG and raises the corner setting to its
 * maximum. It then checks the preview and the saved PNG.
 */
package com.drameto.small.view.tools.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.drameto.small.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoundImageActivityTest {

    @Test
    fun roundsASharedImageAndSavesItAsPng() {
        val app = AppStart.start()
        // The image is 200x100, so its middle pixel is at (100, 50) and its last pixel at (199,
        // 99).
        val file = File(app.cacheDir, "blue.png").apply { outputStream().use { solid(200, 100, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(app, RoundImageActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        // The ACTION_SEND intent with EXTRA_STREAM hands the file to the screen as if another app
        // had shared it.
        val activity = startTool(RoundImageActivity::class.java, intent)
        waitFor { activity.binding.ivDisplay.drawable != null }
        // Setting the progress triggers a new rounded preview.
        activity.binding.seekRound.setProgress(100)
        // The preview is redrawn asynchronously, so the test waits until its top-left pixel turns
        // transparent.
        waitFor { (activity.binding.ivDisplay.drawable as BitmapDrawable).bitmap.getPixel(0, 0) == Color.TRANSPARENT }
        val preview = (activity.binding.ivDisplay.drawable as BitmapDrawable).bitmap
        assertEquals(Color.BLUE, preview.getPixel(preview.width / 2, preview.height / 2))

        activity.mBaseViewBinding.btnTitleAction1.performClick()
        val saved = activity.savedAfterToast("RoundImage").single()
        // PNG keeps the transparent corners.
        assertTrue(saved.name, saved.name.endsWith(".PNG"))
        val round = BitmapFactory.decodeFile(saved.path)
        // Rounding keeps the image size.
        assertEquals(200 to 100, round.width to round.height)
        // 100 %: the corners are cut away, the middle stays
        assertEquals(0, Color.alpha(round.getPixel(0, 0)))
        assertEquals(0, Color.alpha(round.getPixel(199, 99)))
        assertEquals(Color.BLUE, round.getPixel(100, 50))
    }
}
