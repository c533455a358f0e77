/*
 * Sets a size and a half-transparent red through the colour picker, then generates and saves the
 * solid image. It also checks that the size is stored for the next visit. A second test covers a
 * width that is not a number.
 */
package com.drameto.small.view.tools.image

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import com.drameto.dialog.dialog.ColorPickerDialog
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.repo.SolidRepo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SolidColorActivityTest {

    @Test
    fun makesAndSavesTheImageOfTheChosenColourAndSize() {
        val activity = startTool(SolidColorActivity::class.java)
        val binding = activity.binding
        // The inputs start with the stored defaults 1080 and 1920. These load asynchronously after
        // startTool has cleared the settings.
        waitFor { binding.inputWidth.getInputText() == "1080" && binding.inputHeight.getInputText() == "1920" }
        binding.inputWidth.setInputText("40")
        binding.inputHeight.setInputText("30")
        binding.btnSelectColor.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ColorPickerDialog } }
        // The event is answered directly with red 255, green 0, blue 0 and alpha 128. The label
        // text below shows the same values in A, R, G, B order.
        activity.onCall(DialogEvent.PositiveColorPickerEvent("", 255, 0, 0, 128))
        assertEquals("A:128 R:255 G:0 B:0", binding.btnSelectColor.getSelectText())
        binding.btnSubmit.performClick()
        // The preview is made in the background.
        waitFor { binding.ivPreview.drawable != null }
        val preview = (binding.ivPreview.drawable as BitmapDrawable).bitmap
        assertEquals(40 to 30, preview.width to preview.height)
        // Color.argb(128, 255, 0, 0) is the chosen colour unchanged, alpha included.
        assertEquals(Color.argb(128, 255, 0, 0), preview.getPixel(5, 5))

        // with alpha below 255 the image is saved as PNG
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        val file = activity.savedAfterToast("ColorImage").single()
        // The regex fixes the name form: IMG_, eight digits, six digits, three digits, then .PNG.
        assertTrue(file.name, file.name.matches(Regex("IMG_\\d{8}_\\d{6}_\\d{3}\\.PNG")))
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(40, saved.width)
        // The saved pixel keeps alpha 128.
        assertEquals(Color.argb(128, 255, 0, 0), saved.getPixel(0, 0))

        // the size is remembered for the next visit (the screen opens once it is stored)
        waitFor { runBlocking { SolidRepo().getSolidImageWidth().first() } == 40 }
        // This screen is built without startTool, so the stored size is not cleared.
        val next = Robolectric.buildActivity(SolidColorActivity::class.java).setup().get()
        waitFor { next.binding.inputWidth.getInputText() == "40" && next.binding.inputHeight.getInputText() == "30" }
    }

    @Test
    fun aSizeThatIsNoNumberShowsTheMessage() {
        val activity = startTool(SolidColorActivity::class.java)
        activity.binding.inputWidth.setInputText("abc")
        activity.binding.btnSubmit.performClick()
        waitFor { toast() != null }
        // An unparsable width gives the toast_action_unavailable text.
        assertEquals(activity.getString(R.string.toast_action_unavailable), toast())
    }
}
