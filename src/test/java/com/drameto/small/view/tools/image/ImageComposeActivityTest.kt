/*
 * Builds a GIF from three picked single-colour images, reorders the rows by dragging, and checks
 * that the saved frames follow the new row order.
 */
package com.drameto.small.view.tools.image

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.drameto.small.R
import com.drameto.tools.utils.gif.GifDecoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageComposeActivityTest {

    @Test
    fun writesOneFramePerRowInRowOrder() {
        val activity = startTool(ImageComposeActivity::class.java)
        for ((i, colour) in listOf(Color.RED, Color.BLUE, Color.GREEN).withIndex()) {
            activity.mBaseViewBinding.btnTitleAction2.performClick()
            activity.pick(activity.imageFile("$i.png", solid(300, 200, colour)))
            // Each pass adds one row, so the adapter count must reach i + 1 before the next pick.
            waitFor { activity.mConflateGifAdapter.itemCount == i + 1 }
        }
        // the red row's handle picks it up; one move carries it past both other rows
        val list = activity.binding.recyclerView
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Clicking the handle arms the drag for this row before the touch events are sent.
        row.requireViewById<View>(R.id.btn_drag).performClick()
        val t = SystemClock.uptimeMillis()
        // With equal row heights h, the press lands at 0.5h inside row 0 and the move ends at 2.7h
        // inside row 2. This puts the red row in the last position.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0.5f, MotionEvent.ACTION_MOVE to 2.7f, MotionEvent.ACTION_UP to 2.7f)) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, row.height * y, 0))
        }
        // Clicking the title view saves the GIF.
        activity.binding.titleView.performClick()
        val decoder = GifDecoder()
        // A read result of 0 means the decoder parsed the saved file without error.
        assertEquals(0, decoder.read(activity.savedAfterToast("GIF").single().inputStream()))
        // blue, green, red
        assertEquals(listOf(2, 1, 0), decoder.frames.map { strongest(it.image.getPixel(240, 240)) })
        // Frames are 480 wide although each source image is 300 wide, and the first frame's delay
        // is 400.
        assertEquals(480 to 400, decoder.frames[0].image.width to decoder.frames[0].delay)
    }
}
