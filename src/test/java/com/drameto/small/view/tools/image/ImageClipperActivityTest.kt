/*
 * Drives the image clipper screen from start to finish. It picks a wide and a tall picture through
 * the media picker, cuts both, and checks the files saved under CutImage.
 */
package com.drameto.small.view.tools.image

import android.graphics.BitmapFactory
import android.graphics.Color
import app.entity.file.ImageCutEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageClipperActivityTest {

    @Test
    fun cutsThePickedImagesToTheCutSize() {
        val activity = startTool(ImageClipperActivity::class.java)
        // The second title action opens the media picker that pick answers next.
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        activity.pick(activity.imageFile("wide.png", solid(1600, 900, Color.RED)), activity.imageFile("tall.png", solid(300, 500, Color.BLUE)))
        waitFor { activity.mAdapter.itemCount == 2 }
        activity.binding.btnCut.performClick()
        // Cutting runs in the background, and each entity's isCut flag turns true once its copy is
        // written.
        waitFor { activity.viewModel.selectedItems.all { (it as ImageCutEntity).isCut } }
        val cut = activity.saved("CutImage").map { BitmapFactory.decodeFile(it.path) }
        // The 1600x900 input and the 300x500 input both come out 720x720.
        assertEquals(listOf(720 to 720, 720 to 720), cut.map { it.width to it.height })
        // Saved files are sorted by name, not by pick order, so the colours are compared as a set.
        // The centre pixel of each square keeps its source colour.
        assertEquals(setOf(Color.RED, Color.BLUE), cut.map { it.getPixel(360, 360) }.toSet())
    }
}
