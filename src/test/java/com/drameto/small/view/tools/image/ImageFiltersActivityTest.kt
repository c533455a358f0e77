/*
 * Chooses the black-and-white filter from the filter menu, applies it to a picked red image, and
 * checks both the preview and the saved copy.
 */
package com.drameto.small.view.tools.image

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import com.drameto.dialog.dialog.MenuDialog
import com.drameto.dialog.entity.DialogEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageFiltersActivityTest {

    /** Black and white (101) runs on the CPU; the other nine filters need OpenGL ES. */
    @Test
    fun filtersThePickedImageAndSavesItInItsFormat() {
        val activity = startTool(ImageFiltersActivity::class.java)
        activity.binding.selectView.performClick()
        // The select view opens a MenuDialog. The test then answers it directly through onCall
        // instead of tapping an item.
        waitFor { activity.supportFragmentManager.fragments.any { it is MenuDialog } }
        // Ten filter items are offered.
        assertEquals(10, activity.viewModel.filterItems.size)
        activity.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(activity.viewModel.filterItems.first { it.id == 101 })))
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        activity.pick(activity.imageFile("red.png", solid(40, 30, Color.RED)))
        waitFor { activity.binding.imageView.drawable is BitmapDrawable }
        val shown = (activity.binding.imageView.drawable as BitmapDrawable).bitmap.getPixel(10, 10)
        // Equal red, green and blue channels show that the red input became grey.
        assertTrue(Color.red(shown) == Color.green(shown) && Color.green(shown) == Color.blue(shown))

        // The first title action saves the filtered image.
        activity.mBaseViewBinding.btnTitleAction1.performClick()
        val file = activity.savedAfterToast("FilterImage").single()
        // The input was a PNG, so the saved name ends in .PNG.
        assertTrue(file.name, file.name.endsWith(".PNG"))
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(40, saved.width)
        // The saved file keeps the input width and has the same pixel as the preview.
        assertEquals(shown, saved.getPixel(10, 10))
    }
}
