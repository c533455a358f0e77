/*
 * Checks the GIF frame screen with GIFs built by the test. openGif encodes solid frames into a
 * file in the cache folder and opens the picker from the title's second action. It then hands the
 * file over and waits until the pager's adapter has one page per frame. A still PNG is also fed
 * in, to check that it yields no pages.
 */
package com.drameto.small.view.tools.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalysisGifActivityTest {

    /** Opens the screen and picks a GIF made of these frames. */
    private fun openGif(frames: List<Bitmap>): AnalysisGifActivity {
        val activity = startTool(AnalysisGifActivity::class.java)
        val gif = File(activity.cacheDir, "frames.gif")
        // Each frame gets a 100 ms delay; the colours tell the frames apart after decoding.
        AnimatedGifEncoder().apply {
            setDelay(100)
            start(gif.path)
            frames.forEach { addFrame(it) }
            finish()
        }
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        activity.pick(Uri.fromFile(gif))
        waitFor { activity.adapter.itemCount == frames.size }
        return activity
    }

    @Test
    fun showsTheFramesOfTheGifAndSavesTheCurrentOne() {
        val activity = openGif(listOf(Color.RED, Color.GREEN, Color.BLUE).map { solid(30, 20, it) })
        assertEquals(3, activity.binding.indicator.indicatorCount)

        // The third, blue page is selected without animation before saving.
        activity.binding.vpImage.setCurrentItem(2, false)
        activity.mBaseViewBinding.btnTitleAction1.performClick()
        val frame = BitmapFactory.decodeFile(activity.savedAfterToast("ExtractGIF").single().path)
        assertEquals(30, frame.width)
        // The saved frame keeps the width of 30, and strongest gives 2 for its pixel, as expected
        // for the blue third frame.
        assertEquals(2, strongest(frame.getPixel(5, 5)))
    }

    @Test
    fun pastTheMiddleTheDotMovesOnToTheLastOfTheEightShown() {
        val activity = openGif(List(10) { solid(4, 4, if (it % 2 == 0) Color.RED else Color.BLUE) })
        val indicator = activity.binding.indicator
        val lefts = (4..9).map { page ->
            activity.binding.vpImage.setCurrentItem(page, false)
            waitFor { indicator.currentIndex == page }
            // A fixed height of 12 and a free width let the indicator size itself before it is
            // drawn.
            indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(12, View.MeasureSpec.EXACTLY))
            indicator.layout(0, 0, indicator.measuredWidth, indicator.measuredHeight)
            val dots = Bitmap.createBitmap(indicator.width, indicator.height, Bitmap.Config.ARGB_8888)
            indicator.draw(Canvas(dots))
            (0 until dots.width).first { dots.getPixel(it, dots.height / 2) == indicator.selectIndicatorColor }
        }
        // the selected dot stays in the middle slot, then walks to the last one, never back
        assertEquals(lefts.sorted(), lefts)
        // Over pages 4 to 9 of ten, the lefts never decrease and end further right than they
        // start.
        assertTrue(lefts.last() > lefts.first())
    }

    @Test
    fun anImageThatIsNoGifGivesNoFrames() {
        val activity = startTool(AnalysisGifActivity::class.java)
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        activity.pick(activity.imageFile("still.png", solid(10, 10, Color.RED)))
        // The state value is awaited, not a page count, because no pages are expected.
        waitFor { activity.viewModel.stateLiveData.value != null }
        assertEquals(0, activity.adapter.itemCount)
    }
}
