package com.drameto.small.view.tools.image

import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalysisGifActivityTest {

    @Test
    fun showsTheFramesOfTheGifAndSavesTheCurrentOne() {
        val activity = startTool(AnalysisGifActivity::class.java)
        val gif = File(activity.cacheDir, "three.gif")
        AnimatedGifEncoder().apply {
            setDelay(100)
            start(gif.path)
            listOf(Color.RED, Color.GREEN, Color.BLUE).forEach { addFrame(solid(30, 20, it)) }
            finish()
        }
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        activity.pick(Uri.fromFile(gif))
        waitFor { activity.adapter.itemCount == 3 }
        assertEquals(3, activity.binding.indicator.indicatorCount)

        activity.binding.vpImage.setCurrentItem(2, false)
        activity.mBaseViewBinding.btnTitleAction1.performClick()
        val frame = BitmapFactory.decodeFile(activity.savedAfterToast("ExtractGIF").single().path)
        assertEquals(30, frame.width)
        assertEquals(2, strongest(frame.getPixel(5, 5)))
    }

    @Test
    fun anImageThatIsNoGifGivesNoFrames() {
        val activity = startTool(AnalysisGifActivity::class.java)
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        activity.pick(activity.imageFile("still.png", solid(10, 10, Color.RED)))
        waitFor { activity.viewModel.stateLiveData.value != null }
        assertEquals(0, activity.adapter.itemCount)
    }
}
