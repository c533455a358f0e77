package com.drameto.tools.utils.gif

import android.graphics.Bitmap
import java.io.InputStream

/**
 * GIF 解码: reads every frame of a GIF (87a/89a) into full-size bitmaps, with the frames' disposal,
 * transparency and interlacing applied.
 */
class GifDecoder {

    companion object {
        /** 读取成功 */
        const val STATUS_OK = 0
        /** 格式错误: not a GIF, or broken data */
        const val STATUS_FORMAT_ERROR = 1
        /** 无法读取输入流 */
        const val STATUS_OPEN_ERROR = 2

        private const val MAX_CODES = 4096
    }

    /**
     * 一帧: the whole picture at this frame, and how long it shows (ms)
     */
    class GifFrame(val image: Bitmap, val delay: Int)

    var status = STATUS_OK
        private set
    var width = 0
        private set
    var height = 0
        private set

    /** 所有帧 */
    val frames: MutableList<GifFrame> = ArrayList()

    private var data = ByteArray(0)
    private var pos = 0

    /**
     * 读取 GIF
     * @return STATUS_OK, STATUS_FORMAT_ERROR or STATUS_OPEN_ERROR
     */
    fun read(input: InputStream?): Int {
        frames.clear()
        if (input == null) {
            status = STATUS_OPEN_ERROR
            return status
        }
        status = try {
            data = input.use { it.readBytes() }
            pos = 0
            decode()
        } catch (e: java.io.IOException) {
            STATUS_OPEN_ERROR
        } catch (e: RuntimeException) {
            // data that ends early or breaks the format
            STATUS_FORMAT_ERROR
        }
        data = ByteArray(0)
        return status
    }

    private fun readByte(): Int = data[pos++].toInt() and 0xff

    private fun readShort(): Int = readByte() or (readByte() shl 8)

    private fun readColorTable(size: Int): IntArray =
        IntArray(size) { (0xff shl 24) or (readByte() shl 16) or (readByte() shl 8) or readByte() }

    /** skips data sub-blocks up to the 0 terminator */
    private fun skipBlocks() {
        var length = readByte()
        while (length > 0) {
            pos += length
            length = readByte()
        }
    }

    /** joins data sub-blocks into one array */
    private fun readBlocks(): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var length = readByte()
        while (length > 0) {
            out.write(data, pos, length)
            pos += length
            length = readByte()
        }
        return out.toByteArray()
    }

    private fun decode(): Int {
        if (data.size < 13 || String(data, 0, 6, Charsets.US_ASCII).let { it != "GIF87a" && it != "GIF89a" }) {
            return STATUS_FORMAT_ERROR
        }
        pos = 6
        width = readShort()
        height = readShort()
        val packed = readByte()
        pos += 2 // background colour index, pixel aspect ratio
        val globalTable = if (packed and 0x80 != 0) readColorTable(2 shl (packed and 0x07)) else null
        if (width <= 0 || height <= 0) return STATUS_FORMAT_ERROR

        val canvas = IntArray(width * height)
        var disposal = 0
        var transparentIndex = -1
        var delay = 0
        while (pos < data.size) {
            when (readByte()) {
                0x21 -> {
                    if (readByte() == 0xF9) {
                        // graphic control extension: disposal, transparency and delay of the next image
                        readByte() // block size 4
                        val flags = readByte()
                        disposal = (flags shr 2) and 0x07
                        delay = readShort() * 10
                        val index = readByte()
                        transparentIndex = if (flags and 0x01 != 0) index else -1
                        skipBlocks()
                    } else {
                        skipBlocks()
                    }
                }
                0x2C -> {
                    val ix = readShort()
                    val iy = readShort()
                    val iw = readShort()
                    val ih = readShort()
                    val flags = readByte()
                    val table = if (flags and 0x80 != 0) readColorTable(2 shl (flags and 0x07)) else globalTable
                    val interlaced = flags and 0x40 != 0
                    val minCodeSize = readByte()
                    val indices = decodeLzw(readBlocks(), minCodeSize, iw * ih)
                    if (table == null) return STATUS_FORMAT_ERROR
                    val previous = if (disposal == 3) canvas.copyOf() else null
                    drawImage(canvas, indices, table, transparentIndex, ix, iy, iw, ih, interlaced)
                    frames.add(GifFrame(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888), delay))
                    when (disposal) {
                        // 恢复为背景: the frame's area becomes transparent
                        2 -> for (y in iy until minOf(iy + ih, height)) {
                            for (x in ix until minOf(ix + iw, width)) canvas[y * width + x] = 0
                        }
                        // 恢复为上一帧
                        3 -> previous!!.copyInto(canvas)
                    }
                    disposal = 0
                    transparentIndex = -1
                    delay = 0
                }
                0x3B -> return STATUS_OK
                else -> return if (frames.isEmpty()) STATUS_FORMAT_ERROR else STATUS_OK
            }
        }
        // no trailer: the frames read so far stand
        return if (frames.isEmpty()) STATUS_FORMAT_ERROR else STATUS_OK
    }

    private fun drawImage(
        canvas: IntArray, indices: ByteArray, table: IntArray, transparentIndex: Int,
        ix: Int, iy: Int, iw: Int, ih: Int, interlaced: Boolean
    ) {
        // interlaced rows come in four passes: every 8th from 0, every 8th from 4, every 4th from 2, every 2nd from 1
        val rows = IntArray(ih)
        if (interlaced) {
            var n = 0
            for ((start, step) in arrayOf(0 to 8, 4 to 8, 2 to 4, 1 to 2)) {
                var row = start
                while (row < ih) {
                    rows[n++] = row
                    row += step
                }
            }
        } else {
            for (i in 0 until ih) rows[i] = i
        }
        for (i in 0 until ih) {
            val y = iy + rows[i]
            if (y >= height) continue
            for (x in 0 until iw) {
                val index = indices[i * iw + x].toInt() and 0xff
                if (index == transparentIndex || ix + x >= width || index >= table.size) continue
                canvas[y * width + ix + x] = table[index]
            }
        }
    }

    /**
     * LZW 解码 of the image data into colour indices; missing pixels stay 0
     */
    private fun decodeLzw(block: ByteArray, minCodeSize: Int, pixelCount: Int): ByteArray {
        val out = ByteArray(pixelCount)
        if (minCodeSize < 1 || minCodeSize > 11) throw IllegalStateException("bad LZW code size")
        val clearCode = 1 shl minCodeSize
        val endCode = clearCode + 1
        val prefix = IntArray(MAX_CODES)
        val suffix = ByteArray(MAX_CODES)
        val first = ByteArray(MAX_CODES)
        for (code in 0 until clearCode) {
            prefix[code] = -1
            suffix[code] = code.toByte()
            first[code] = code.toByte()
        }
        val stack = ByteArray(MAX_CODES + 1)
        var codeSize = minCodeSize + 1
        var nextCode = endCode + 1
        var previous = -1
        var bits = 0
        var bitCount = 0
        var bytePos = 0
        var outPos = 0
        while (outPos < pixelCount) {
            while (bitCount < codeSize && bytePos < block.size) {
                bits = bits or ((block[bytePos++].toInt() and 0xff) shl bitCount)
                bitCount += 8
            }
            if (bitCount < codeSize) break
            val code = bits and ((1 shl codeSize) - 1)
            bits = bits ushr codeSize
            bitCount -= codeSize
            if (code == clearCode) {
                codeSize = minCodeSize + 1
                nextCode = endCode + 1
                previous = -1
                continue
            }
            if (code == endCode) break
            if (previous == -1) {
                if (code >= clearCode) throw IllegalStateException("bad LZW code")
                out[outPos++] = suffix[code]
                previous = code
                continue
            }
            // KwKwK: the code being defined right now is the previous string plus its first byte
            val known = code < nextCode
            if (!known && code != nextCode) throw IllegalStateException("bad LZW code")
            var top = 0
            if (!known) stack[top++] = first[previous]
            var c = if (known) code else previous
            while (c != -1) {
                stack[top++] = suffix[c]
                c = prefix[c]
            }
            while (top > 0 && outPos < pixelCount) out[outPos++] = stack[--top]
            if (nextCode < MAX_CODES) {
                prefix[nextCode] = previous
                suffix[nextCode] = if (known) first[code] else first[previous]
                first[nextCode] = first[previous]
                nextCode++
                if (nextCode == (1 shl codeSize) && codeSize < 12) codeSize++
            }
            previous = code
        }
        return out
    }
}
