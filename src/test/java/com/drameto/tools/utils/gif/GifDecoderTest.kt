package com.drameto.tools.utils.gif

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GifDecoderTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun pixels(bitmap: Bitmap) = IntArray(bitmap.width * bitmap.height).also {
        bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    }

    @Test
    fun encodedFramesAreDecodedWithEveryPixel() {
        // 256 colours that the 5-bit palette keeps exactly, in random places: enough codes to fill the LZW table
        val colours = IntArray(256) { Color.rgb((it and 7) * 32 + 4, (it shr 3 and 7) * 32 + 4, (it shr 6) * 64 + 4) }
        val random = Random(7)
        val noise = Bitmap.createBitmap(IntArray(120 * 90) { colours[random.nextInt(256)] }, 120, 90, Bitmap.Config.ARGB_8888)
        val plain = Bitmap.createBitmap(IntArray(120 * 90) { Color.rgb(36, 100, 196) }, 120, 90, Bitmap.Config.ARGB_8888)
        val small = Bitmap.createBitmap(IntArray(6 * 5) { colours[3] }, 6, 5, Bitmap.Config.ARGB_8888)
        val path = folder.newFile("made.gif").path

        val encoder = AnimatedGifEncoder()
        encoder.setDelay(400)
        assertEquals(true, encoder.start(path))
        listOf(noise, plain, small).forEach { assertEquals(true, encoder.addFrame(it)) }
        assertEquals(false, encoder.addFrame(null))
        assertEquals(true, encoder.finish())

        val decoder = GifDecoder()
        assertEquals(GifDecoder.STATUS_OK, decoder.read(java.io.File(path).inputStream()))
        assertEquals(3, decoder.frames.size)
        // every frame has the first frame's size
        decoder.frames.forEach { assertEquals(120, it.image.width); assertEquals(90, it.image.height); assertEquals(400, it.delay) }
        assertArrayEquals(pixels(noise), pixels(decoder.frames[0].image))
        assertArrayEquals(pixels(plain), pixels(decoder.frames[1].image))
        assertEquals(colours[3], decoder.frames[2].image.getPixel(60, 45))
    }

    @Test
    fun notAGifGivesFormatError() {
        val decoder = GifDecoder()
        assertEquals(GifDecoder.STATUS_FORMAT_ERROR, decoder.read("PNG is not a GIF at all".byteInputStream()))
        assertEquals(0, decoder.frames.size)
    }
}
