/*
 * Checks that a picked image is cut into tiles shown in a grid, cut again when another layout is
 * chosen from the menu, and saved one file per tile. The image is 120 px square with a red left
 * half and a blue right half, so tile colours show the order.
 */
package com.drameto.small.view.tools.image

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView
import com.drameto.dialog.dialog.MenuDialog
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GridImageActivityTest {

    @Test
    fun splitsThePickedImageIntoTilesAndSavesThem() {
        val activity = startTool(GridImageActivity::class.java)
        // left half red, right half blue
        val image = solid(120, 120, Color.RED).also { Canvas(it).drawRect(60f, 0f, 120f, 120f, Paint().apply { color = Color.BLUE }) }
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        activity.pick(activity.imageFile("grid.png", image))
        // The first split gives nine tiles.
        waitFor { activity.binding.rvContent.adapter?.itemCount == 9 }
        // each cell is square on its width and shows its tile
        fun cell() = activity.binding.rvContent.getChildAt(0)?.findViewById<ImageView>(R.id.iv_item)
        waitFor { cell()?.drawable != null }
        assertTrue(cell()!!.width > 0)
        assertEquals(cell()!!.width, cell()!!.height)

        // 2 × 2 from the menu: the picked image is split again
        activity.binding.btnSelect.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is MenuDialog } }
        // The second type option goes to onCall once the menu dialog is open.
        activity.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(activity.viewModel.typeOptions[1])))
        waitFor { activity.binding.rvContent.adapter?.itemCount == 4 }
        activity.binding.btnSave.performClick()
        val files = activity.savedAfterToast("SlicingImage").map { BitmapFactory.decodeFile(it.path) }
        assertEquals(4, files.size)
        // 120 px split two by two gives 60 × 60 tiles.
        assertEquals(60 to 60, files[0].width to files[0].height)
        // tiles go row by row: the first is red, the second blue
        val tiles = activity.viewModel.resultLiveData.value!!
        // Pixel (30, 30) of the first tile lies in the red half, of the second in the blue.
        assertEquals(Color.RED to Color.BLUE, tiles[0].getPixel(30, 30) to tiles[1].getPixel(30, 30))
    }
}
