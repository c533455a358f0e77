package com.drameto.tools.utils.gif

import android.graphics.Bitmap
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * GIF 动图编码: start(path), setDelay, addFrame for each picture, then finish.
 * Every frame takes the size of the first one (others are scaled to it), loops forever and gets its
 * own 256-colour table made from its most frequent colours.
 */
class AnimatedGifEncoder {

    private var out: OutputStream? = null
    private var width = 0
    private var height = 0
    /** 帧间隔, in 1/100 s as GIF stores it */
    private var delay = 0
    private var firstFrame = true

    /**
     * 设置帧间隔
     * @param ms 毫秒
     */
    fun setDelay(ms: Int) {
        delay = Math.round(ms / 10f)
    }

    /**
     * 开始写入文件
     * @return false when the file cannot be opened
     */
    fun start(path: String): Boolean {
        return try {
            out = BufferedOutputStream(FileOutputStream(path))
            firstFrame = true
            true
        } catch (e: IOException) {
            out = null
            false
        }
    }

    /**
     * 添加一帧
     * @return false when there is no bitmap, start has not run or writing failed
     */
    fun addFrame(bitmap: Bitmap?): Boolean {
        val stream = out ?: return false
        if (bitmap == null || bitmap.isRecycled) return false
        return try {
            if (firstFrame) {
                width = bitmap.width
                height = bitmap.height
                writeHeader(stream)
                firstFrame = false
            }
            val frame = if (bitmap.width == width && bitmap.height == height) bitmap
            else Bitmap.createScaledBitmap(bitmap, width, height, true)
            val pixels = IntArray(width * height)
            frame.getPixels(pixels, 0, width, 0, 0, width, height)
            if (frame !== bitmap) frame.recycle()
            writeFrame(stream, pixels)
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * 结束: writes the trailer and closes the file
     * @return false when nothing was started or closing failed
     */
    fun finish(): Boolean {
        val stream = out ?: return false
        out = null
        return try {
            if (firstFrame) {
                // no frame: still a valid (empty) 1x1 GIF
                width = 1
                height = 1
                writeHeader(stream)
            }
            stream.write(0x3B)
            stream.flush()
            stream.close()
            true
        } catch (e: IOException) {
            false
        }
    }

    private fun writeShort(stream: OutputStream, value: Int) {
        stream.write(value and 0xff)
        stream.write((value shr 8) and 0xff)
    }

    /** header, logical screen (no global colour table) and the NETSCAPE loop block */
    private fun writeHeader(stream: OutputStream) {
        stream.write("GIF89a".toByteArray(Charsets.US_ASCII))
        writeShort(stream, width)
        writeShort(stream, height)
        stream.write(0)
        stream.write(0)
        stream.write(0)
        stream.write(byteArrayOf(0x21, 0xFF.toByte(), 11))
        stream.write("NETSCAPE2.0".toByteArray(Charsets.US_ASCII))
        stream.write(byteArrayOf(3, 1, 0, 0, 0)) // loop count 0 = forever
    }

    private fun writeFrame(stream: OutputStream, pixels: IntArray) {
        val palette = buildPalette(pixels)
        val indices = mapToPalette(pixels, palette)
        // graphic control extension: no transparency, delay
        stream.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
        writeShort(stream, delay)
        stream.write(0)
        stream.write(0)
        // image descriptor with a local colour table of 256 entries
        stream.write(0x2C)
        writeShort(stream, 0)
        writeShort(stream, 0)
        writeShort(stream, width)
        writeShort(stream, height)
        stream.write(0x87)
        for (i in 0 until 256) {
            val color = if (i < palette.size) palette[i] else 0
            stream.write((color shr 16) and 0xff)
            stream.write((color shr 8) and 0xff)
            stream.write(color and 0xff)
        }
        stream.write(8)
        writeBlocks(stream, encodeLzw(indices))
    }

    /** 取最常见的 256 种颜色, counted at 5 bits a channel */
    private fun buildPalette(pixels: IntArray): IntArray {
        val counts = IntArray(32768)
        for (p in pixels) counts[key(p)]++
        val used = (0 until 32768).filter { counts[it] > 0 }.sortedByDescending { counts[it] }.take(256)
        return IntArray(used.size) { i ->
            val k = used[i]
            // the middle of the 5-bit bucket
            (((k shr 10) and 31) shl 19) or (((k shr 5) and 31) shl 11) or ((k and 31) shl 3) or 0x040404
        }
    }

    private fun key(color: Int): Int =
        (((color shr 19) and 31) shl 10) or (((color shr 11) and 31) shl 5) or ((color shr 3) and 31)

    /** each pixel gets the nearest palette colour, looked up once per bucket */
    private fun mapToPalette(pixels: IntArray, palette: IntArray): ByteArray {
        val cache = IntArray(32768) { -1 }
        return ByteArray(pixels.size) { i ->
            val k = key(pixels[i])
            if (cache[k] == -1) {
                val r = (k shr 10) and 31
                val g = (k shr 5) and 31
                val b = k and 31
                var best = 0
                var bestDistance = Int.MAX_VALUE
                for (j in palette.indices) {
                    val dr = r - ((palette[j] shr 19) and 31)
                    val dg = g - ((palette[j] shr 11) and 31)
                    val db = b - ((palette[j] shr 3) and 31)
                    val distance = dr * dr + dg * dg + db * db
                    if (distance < bestDistance) {
                        bestDistance = distance
                        best = j
                    }
                }
                cache[k] = best
            }
            cache[k].toByte()
        }
    }

    /**
     * LZW 编码 with 8-bit colour indices: codes start at 9 bits, grow to 12, and a clear code starts
     * a new table when it is full
     */
    private fun encodeLzw(indices: ByteArray): ByteArray {
        val clearCode = 256
        val endCode = 257
        val buffer = ByteArrayOutputStream()
        var bits = 0
        var bitCount = 0
        var codeSize = 9
        fun emit(code: Int) {
            bits = bits or (code shl bitCount)
            bitCount += codeSize
            while (bitCount >= 8) {
                buffer.write(bits and 0xff)
                bits = bits ushr 8
                bitCount -= 8
            }
        }
        // string table: open addressing on (prefix code, next index)
        val tableKeys = IntArray(8192)
        val tableCodes = IntArray(8192)
        fun slot(key: Int): Int {
            var h = (key * -0x61c88647) ushr 19
            while (tableKeys[h] != -1 && tableKeys[h] != key) h = (h + 1) and 8191
            return h
        }
        tableKeys.fill(-1)
        var nextCode = endCode + 1
        emit(clearCode)
        if (indices.isEmpty()) {
            emit(endCode)
        } else {
            var prefix = indices[0].toInt() and 0xff
            for (i in 1 until indices.size) {
                val k = indices[i].toInt() and 0xff
                val key = (prefix shl 8) or k
                val s = slot(key)
                if (tableKeys[s] == key) {
                    prefix = tableCodes[s]
                    continue
                }
                emit(prefix)
                if (nextCode < 4096) {
                    tableKeys[s] = key
                    tableCodes[s] = nextCode
                    if (nextCode == (1 shl codeSize)) codeSize++
                    nextCode++
                } else {
                    emit(clearCode)
                    tableKeys.fill(-1)
                    codeSize = 9
                    nextCode = endCode + 1
                }
                prefix = k
            }
            emit(prefix)
            // the decoder adds one more code after the last one and may widen before the end code
            if (nextCode < 4096 && nextCode == (1 shl codeSize)) codeSize++
            emit(endCode)
        }
        if (bitCount > 0) buffer.write(bits and 0xff)
        return buffer.toByteArray()
    }

    /** data sub-blocks of up to 255 bytes, then the 0 terminator */
    private fun writeBlocks(stream: OutputStream, data: ByteArray) {
        var offset = 0
        while (offset < data.size) {
            val length = minOf(255, data.size - offset)
            stream.write(length)
            stream.write(data, offset, length)
            offset += length
        }
        stream.write(0)
    }
}
