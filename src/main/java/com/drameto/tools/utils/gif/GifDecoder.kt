package com.drameto.tools.utils.gif

import android.graphics.Bitmap
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import java.io.InputStream
import com.bumptech.glide.gifdecoder.GifDecoder as GlideGifDecoder

/**
 * GIF 解码: reads every frame of a GIF into full-size bitmaps through Glide's gifdecoder, which applies the
 * frames' disposal, transparency and interlacing.
 */
class GifDecoder {

    companion object {
        /** 读取成功 */
        const val STATUS_OK = GlideGifDecoder.STATUS_OK
        /** 格式错误: not a GIF, or broken data */
        const val STATUS_FORMAT_ERROR = GlideGifDecoder.STATUS_FORMAT_ERROR
        /** 无法读取输入流 */
        const val STATUS_OPEN_ERROR = GlideGifDecoder.STATUS_OPEN_ERROR
    }

    /**
     * 一帧: the whole picture at this frame, and how long it shows (ms)
     */
    class GifFrame(val image: Bitmap, val delay: Int)

    /** 所有帧 */
    val frames: MutableList<GifFrame> = ArrayList()

    /**
     * Each frame gets bitmaps and buffers of its own, so the frames handed out stay apart.
     */
    private object Buffers : GlideGifDecoder.BitmapProvider {
        override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)
        override fun release(bitmap: Bitmap) {}
        override fun obtainByteArray(size: Int) = ByteArray(size)
        override fun release(bytes: ByteArray) {}
        override fun obtainIntArray(size: Int) = IntArray(size)
        override fun release(array: IntArray) {}
    }

    /**
     * 读取 GIF
     * @return STATUS_OK, STATUS_FORMAT_ERROR or STATUS_OPEN_ERROR
     */
    fun read(input: InputStream?): Int {
        frames.clear()
        val data = try {
            input?.use { it.readBytes() } ?: return STATUS_OPEN_ERROR
        } catch (e: java.io.IOException) {
            return STATUS_OPEN_ERROR
        }
        val decoder = StandardGifDecoder(Buffers)
        decoder.setDefaultBitmapConfig(Bitmap.Config.ARGB_8888)
        val status = decoder.read(data)
        if (status != STATUS_OK || decoder.frameCount == 0) return if (status == STATUS_OK) STATUS_FORMAT_ERROR else status
        repeat(decoder.frameCount) {
            decoder.advance()
            val image = decoder.nextFrame ?: return STATUS_FORMAT_ERROR
            frames.add(GifFrame(image, decoder.nextDelay))
        }
        return STATUS_OK
    }
}
