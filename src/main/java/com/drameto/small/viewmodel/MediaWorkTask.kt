/*
 * Performs one of many media, text, QR-code and database jobs for a calling view model, then
 * applies the outcome to that view model. runInBackground branches on taskType and produces a
 * value: a saved image or remuxed media path, a converted string, a list of bitmaps or entities,
 * or a deleted row. onSuccess branches on the same taskType to push that value into the view
 * model's live data, item lists, messages or page state. onTaskError resets the page state to
 * Empty for the remux and thumbnail types (1, 19 and 20) after the base handling runs. The
 * constructor's task, payload and taskType are the only state; file targets come from
 * ToolRegistry2, and the app context comes from EaseToolHelp.
 */
package com.drameto.small.viewmodel

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.ExifInterface
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaPlayer
import android.net.Uri
import com.google.zxing.qrcode.QRCodeWriter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.zxing.qrcode.QRCodeReader
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.drameto.media.entity.MediaInfo
import com.drameto.small.R
import com.drameto.small.entity.BottomDialogTextEntity
import app.entity.file.ConflateGifEntity
import app.entity.file.ImageCompressEntity
import app.entity.file.ImageCutEntity
import com.drameto.small.entity.PageState
import app.entity.file.ImageFile
import app.entity.file.MusicFile
import app.entity.file.VideoFile
import com.drameto.small.entity.db.Collect
import com.drameto.small.utils.ToolHolder
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.utils.ToolRegistry2
import com.drameto.small.utils.saveImageToCache
import com.drameto.tools.AudioTools
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.FileTools
import com.drameto.tools.ImageTools
import com.drameto.tools.VideoTools
import com.drameto.tools.format
import com.drameto.tools.getString
import com.drameto.tools.isEmpty
import app.card.dao.Overtime
import decorator.MarginDecorator
import document.MediaDocument
import gif.GifComposer
import app.loading.PageViewModel
import app.loading.ViewModelTask
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.EnumMap
import kotlin.math.abs

/**
 * One task class whose taskType picks both the work in runInBackground and the handling in
 * onSuccess. Each type casts task and payload to a specific class, so a taskType paired with
 * the wrong view model or payload throws ClassCastException.
 */
class MediaWorkTask(val task: PageViewModel, val payload: Any?, val taskType: Int) : ViewModelTask(task) {

    /**
     * The value returned for a taskType is exactly what onSuccess casts back for that same
     * taskType. For example, types 0, 13, 15, 17 and 18 return a path String, and type 7 returns a
     * List of Bitmap.
     */
    override fun runInBackground(): Any? {
        // Any taskType outside 0 to 20 falls to the else branch, which casts payload to Bitmap and
        // saves it, so the else branch needs a bitmap payload.
        return when (taskType) {
            0 -> {
                val file = ToolRegistry2.getToolById(1009) as ImageFile
                val saver = ToolRegistry2.getLazyTools()
                // The value of saveImageToCache becomes the task result, and onSuccess for type 0
                // casts it to String, so that call has to yield a path string here.
                saveImageToCache(payload as Bitmap, file)
            }
            1 -> {
                val contentResolver = EaseToolHelp.getContext().contentResolver
                // A null descriptor skips everything below and ends in the file_read_error
                // IOException at the bottom of this branch.
                val pfd = contentResolver.openFileDescriptor(payload as Uri, "r")
                if (pfd != null) {
                    val extractor = MediaExtractor()
                    extractor.setDataSource(pfd.fileDescriptor)
                    // colMimeType and wb are overwritten by every audio track the loop meets, so
                    // with several audio tracks the last one is the one copied.
                    var colMimeType = -1
                    var startSec = 0L

                    var wb: MediaFormat? = null
                    for (i in 0 until extractor.trackCount) {
                        val f = extractor.getTrackFormat(i)
                        val m = f.getString(MediaFormat.KEY_MIME)
                        if (m?.contains("audio") == true) {
                            colMimeType = i
                            wb = f
                            // The track is selected only long enough to read its first two sample
                            // times; it is unselected again so the copy loop below can reselect
                            // the chosen track alone.
                            extractor.selectTrack(i)
                            val t0 = extractor.sampleTime
                            extractor.advance()
                            val t1 = extractor.sampleTime
                            // The gap between the first two samples becomes the fixed timestamp
                            // step, e.g. samples at 0 and 23220 µs give a step of 23220, so
                            // written samples are stamped 23220, 46440, 69660 and so on.
                            startSec = abs(t1 - t0)
                            extractor.unselectTrack(i)
                        }
                    }
                    if (wb != null) {
                        // The output is an MPEG-4 container placed in the music folder under the
                        // name AudioTools.getAudioName returns.
                        val file = ToolRegistry2.getToolById(2002) as MusicFile
                        val f =
                            MusicFile.getMusicFolderPath() + AudioTools.getAudioName()
                        val saveFile = File(f)
                        val muxer =
                            MediaMuxer(saveFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                        try {
                            // MediaMuxer requires every track to be added before start(), so
                            // addTrack and start keep this order.
                            val track = muxer.addTrack(wb)
                            muxer.start()
                            val bufferInfo = MediaCodec.BufferInfo()
                            var sampleSize = 0
                            bufferInfo.presentationTimeUs = 0L
                            extractor.selectTrack(colMimeType)
                            // The flags are read once after selecting the track and reused for
                            // every sample written below, unlike type 20, which reads them per
                            // sample.
                            val sampleFlags = extractor.sampleFlags
                            // Each compressed sample is read whole into this 1 MiB buffer at
                            // offset 0, so one sample must fit inside it.
                            val byteBuffer = ByteBuffer.allocate(1024 * 1024)
                            // readSampleData returns -1 once the selected track has no samples
                            // left, which ends the copy.
                            while (extractor.readSampleData(byteBuffer, 0).also { sampleSize = it } != -1) {
                                bufferInfo.offset = 0
                                bufferInfo.size = sampleSize
                                bufferInfo.flags = sampleFlags
                                // The step is added before each write, so the first sample is
                                // stamped one step in rather than at zero.
                                bufferInfo.presentationTimeUs += startSec
                                muxer.writeSampleData(track, byteBuffer, bufferInfo)
                                extractor.advance()
                            }
                        } catch (e: Exception) {
                            pfd.close()
                            extractor.release()
                            runCatching { muxer.release() }
                            throw e
                        }
                        pfd.close()
                        extractor.release()
                        // stop() must come before release() so the muxer finishes the file it was
                        // writing.
                        muxer.stop()
                        muxer.release()
                        // An output of zero bytes counts as a failure; otherwise the absolute path
                        // is the task result that onSuccess casts to String.
                        if (FileTools.getFileLength(saveFile) > 0) {
                            saveFile.absolutePath
                        } else {
                            throw IOException(getString(R.string.video_image_error))
                        }
                    } else {
                        // No track had an audio MIME type, so resources are freed and the format
                        // error is raised.
                        pfd.close()
                        extractor.release()
                        throw IOException(getString(R.string.file_read_format_error))
                    }
                } else {
                    throw IOException(getString(R.string.file_read_error))
                }
            }
            2 -> {
                // The row is deleted and the same object is returned so that onSuccess can find
                // its list entry by id.
                val collect = payload as Collect
                val dao = ToolHolder.appDatabase.collectDao()
                dao.delete(collect)
                collect
            }
            3 -> {
                var result = payload as String?
                if (result == null) result = ""
                val model = task as LetterModeViewModel
                // With no selected mode the first entry of modes is used.
                var mode = model.selectedMode.value
                if (mode == null) mode = model.modes[0]
                // When isEmpty reports the input empty, the task fails with NullPointerException
                // carrying the unavailable-action message, which takes the error path rather than
                // onSuccess.
                if (isEmpty(result)) {
                    throw NullPointerException(getString(R.string.toast_action_unavailable))
                }
                val builder = StringBuilder()
                // Only letters are changed; every other character is copied as is, e.g. "aB1" in
                // mode 103 becomes "Ab1", mode 101 gives "ab1" and mode 102 gives "AB1".
                for (i in result.indices) {
                    val char = result[i]
                    if (char.isLetter()) {
                        // This when has no else, so with a mode id other than 101, 102 or 103,
                        // letters append nothing and only non-letters remain.
                        when (mode.id) {
                            101 -> {
                                builder.append(char.lowercaseChar())
                            }
                            102 -> {
                                builder.append(char.uppercaseChar())
                            }
                            103 -> {
                                if (char.isLowerCase()) {
                                    builder.append(char.uppercaseChar())
                                } else {
                                    builder.append(char.lowercaseChar())
                                }
                            }
                        }
                    } else {
                        builder.append(char)
                    }
                }
                builder.toString()
            }
            4 -> {
                // Converts the number into its RMB amount text
                var money = payload as String?
                if (money == null) money = ""
                if (isEmpty(money)) {
                    throw NullPointerException(getString(R.string.toast_action_unavailable))
                }
                val decimal: String
                var integer: String
                // The input is split at the first dot: "1234.56" gives integer "1234" and decimal
                // "56", ".5" gives integer "" and decimal "5", and "12" gives decimal "".
                if (money.indexOf(".") > 0) {
                    integer = money.substring(0, money.indexOf("."))
                    decimal = money.substring(money.indexOf(".") + 1)
                } else if (money.indexOf(".") == 0) {
                    decimal = money.substring(1)
                    integer = ""
                } else {
                    decimal = ""
                    integer = money
                }
                if ("" != integer) {
                    // The round trip through Long strips leading zeros ("007" becomes "7"), and a
                    // lone zero becomes empty so no integer text is produced; input that is not a
                    // plain number, or that exceeds the Long range, throws NumberFormatException
                    // here.
                    integer = integer.toLong().toString()
                    if (integer == "0") {
                        integer = ""
                    }
                }
                val length = integer.length
                val model = task as ConvertRmbViewModel
                val units = model.units
                // An integer part with more digits than units has entries is returned unchanged as
                // the original input.
                if (length <= units.size) {
                    val integers = model.toDigitArray(integer)
                    val integerLength = integer.length
                    // whether the ten-thousands group holds a non-zero value
                    val hasWan: Boolean
                    if (integerLength > 4) {
                        // For 9 or more digits this takes the four digits just above the last
                        // four, e.g. "123456789" gives "2345"; for 5 to 8 digits it takes
                        // everything above the last four, e.g. "120000" gives "12".
                        val wan = if (integerLength > 8) {
                            integer.substring(integerLength - 8, integerLength - 4)
                        } else {
                            integer.substring(0, integerLength - 4)
                        }
                        hasWan = wan.toInt() > 0
                    } else {
                        hasWan = false
                    }
                    val decimals = model.toDigitArray(decimal)
                    val builder = StringBuilder()
                    val count = integers.size
                    val digits = model.digits
                    for (index in 0 until count) {
                        var part: String
                        if (integers[index] == 0) {
                            // position counts places from the right, so the last digit is position
                            // 1; a zero at position 13 or 9 still emits units[4] or units[8], a
                            // zero at position 5 emits units[4] only when hasWan, and a zero in
                            // the last place emits units[0].
                            val position = count - index
                            part = if (position == 13) {
                                units[4]
                            } else if (position == 9) {
                                units[8]
                            } else if (position == 5 && hasWan) {
                                units[4]
                            } else if (position == 1) {
                                units[0]
                            } else {
                                ""
                            }
                            // A zero followed by a non-zero digit adds digits[0] once, so a run of
                            // zeros gets a single zero character, just before the next non-zero
                            // digit; index + 1 is in range because position > 1 means this is not
                            // the last entry.
                            if (position > 1 && integers[index + 1] != 0) {
                                part += digits[0]
                            }
                        } else {
                            part = ""
                        }
                        val digit = integers[index]
                        // A non-zero digit replaces anything set for zeros. With integers holding
                        // 1,0,0,5, the output is digits[1] units[3], then nothing, then digits[0],
                        // then digits[5] units[0].
                        if (digit != 0) {
                            part = digits[digit] + units[count - index - 1]
                        }
                        builder.append(part)
                    }
                    val integerText = builder.toString()
                    val decimalBuilder = StringBuilder()
                    // At most three decimal places are read, and zero places are skipped; e.g.
                    // decimal "05" yields only digits[5] followed by decimalUnits[1].
                    for (index in decimals.indices) {
                        if (index == 3) break
                        val digit = decimals[index]
                        decimalBuilder.append(if (digit == 0) "" else digits[digit] + model.decimalUnits[index])
                    }
                    val decimalText = decimalBuilder.toString()
                    integerText + decimalText
                } else {
                    money
                }
            }
            5 -> {
                var result = payload as String?
                if (result == null) result = ""
                if (isEmpty(result)) {
                    throw NullPointerException(getString(R.string.toast_action_unavailable))
                }
                val viewModel = task as TextBuilderViewModel
                // The view model's own StringBuilder is reused and cleared with setLength(0)
                // first, so text from a previous run never leaks into this one.
                val builder = viewModel.textBuilder
                builder.setLength(0)
                // The characters are appended from last to first, so "abc" becomes "cba".
                for (i in result.length - 1 downTo 0) {
                    builder.append(result[i])
                }
                builder.toString()
            }
            6 -> {
                val dao = ToolHolder.appDatabase.overtimeDao()
                val overtime = payload as Overtime
                // The deleted row is returned only to satisfy onSuccess, which broadcasts a change
                // instead of using its fields.
                dao.delete(overtime)
                overtime
            }
            7 -> {
                val model = task as ImageDissectionViewModel
                val option = model.selectedOption.value
                // With no selected option the result is an empty list, and onSuccess still sets
                // the page state to NORMAL with that list.
                val optionId = option?.id ?: -1
                if (optionId == -1) emptyList<Bitmap>()
                else {
                    val result = ArrayList<Bitmap>()
                    val inputStream = EaseToolHelp.getContext().contentResolver.openInputStream(payload as Uri)
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    // The bitmap is cut into an optionId by optionId grid, row by row, of equal
                    // tiles; the remainder pixels on the right and bottom are dropped, e.g.
                    // 1000×750 with option 3 gives nine tiles of 333×250, and column 999 and no
                    // rows are lost.
                    val width = bitmap.width / optionId
                    val height = bitmap.height / optionId
                    if (height != -1 && width != -1) {
                        for (h in 0 until optionId) {
                            for (w in 0 until optionId) {
                                val createBitmap =
                                    Bitmap.createBitmap(bitmap, w * width, h * height, width, height)
                                result.add(createBitmap)
                            }
                        }
                        result
                    } else emptyList<Bitmap>()
                }
            }
            8 -> {
                // Every bitmap is saved through the same tool entry, and the paths list keeps the
                // input order.
                val saver = ToolRegistry2.getLazyTools()
                val file = ToolRegistry2.getToolById(1005)
                val listData = payload as List<Bitmap>?
                if (listData.isNullOrEmpty()) {
                    throw RuntimeException("BitmapList Is Null Or Empty")
                }
                if (file == null) {
                    throw RuntimeException("ToolFileTypeEntity  == NULL")
                }
                val result = ArrayList<String?>()
                for (bitmap in listData) result.add(saveImageToCache(bitmap, file))
                result
            }
            9 -> {
                val result = ArrayList<ImageCutEntity>()
                for (cut in payload as ArrayList<MediaInfo>) {
                    // Entries whose stream is not an image are skipped silently.
                    if (!EaseToolHelp.getContext().contentResolver.openInputStream(cut.uri).use { ImageTools.isImage(it) }) {
                        continue
                    }
                    // If a cache path cannot be produced, the loop stops entirely and only the
                    // entries gathered so far are returned.
                    val path = MediaDocument.get(
                        EaseToolHelp.getContext(), cut.uri
                    ).getPlatformCachePath() ?: break
                    result.add(
                        ImageCutEntity(
                            cut.uri,
                            path,
                            FileTools.getFileSize(cut.uri)
                        )
                    )
                }
                result
            }
            10 -> {
                val option = (task as ImageComposeViewModel).getCutParams()
                // The composer's output size is taken from the view model's cut parameters, and
                // the label shows them as "width*height", e.g. "640*480".
                val gif = GifComposer(4)
                val width = option.width
                gif.outWidth = width
                val height = option.height
                gif.outHeight = height
                val entity = gif.getConflateGif(payload as Uri)
                val format = format(
                    R.string.conflate_gif_size,
                    "$width*$height"
                )
                ConflateGifEntity(entity, format)
            }
            11 -> {
                val contentResolver = EaseToolHelp.getContext().contentResolver
                val inputStream = contentResolver.openInputStream(payload as Uri)
                // A null stream leaves this list empty, and onSuccess still posts it to the
                // dialog.
                val result = ArrayList<BottomDialogTextEntity?>()
                if (inputStream != null) {
                    try {
                        // Each attribute is added only when present, in a fixed order, so the
                        // dialog rows follow this sequence; width and height values of "0" are
                        // left out.
                        val exifInterface = ExifInterface(inputStream)
                        //拍摄时间
                        exifInterface.getAttribute(ExifInterface.TAG_DATETIME)?.run {
                            result.add(BottomDialogTextEntity("拍摄时间:", this))
                        }
                        //宽
                        exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)?.let {
                            if (!"0".equals(it)) result.add(BottomDialogTextEntity("宽度:", it))
                        }
                        //高
                        exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)?.let {
                            if (!"0".equals(it)) result.add(BottomDialogTextEntity("高度:", it))
                        }
                        //设备制造商
                        exifInterface.getAttribute(ExifInterface.TAG_MAKE)?.run {
                            result.add(BottomDialogTextEntity("设备厂商:", this))
                        }
                        //设备型号
                        exifInterface.getAttribute(ExifInterface.TAG_MODEL)?.run {
                            result.add(BottomDialogTextEntity("设备型号:", this))
                        }
                        //曝光时间
                        exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)?.run {
                            result.add(BottomDialogTextEntity("曝光时间:", this))
                        }
                        //感光度 ISO
                        exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS)?.run {
                            result.add(BottomDialogTextEntity("感光度:", this))
                        }
                        //白平衡
                        exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE)?.run {
                            result.add(BottomDialogTextEntity("白平衡:", this))
                        }
                        //焦距
                        exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)?.run {
                            result.add(BottomDialogTextEntity("焦距:", this))
                        }
                        //光圈
                        exifInterface.getAttribute(ExifInterface.TAG_APERTURE_VALUE)?.run {
                            result.add(BottomDialogTextEntity("光圈:", this))
                        }
                    } catch (e: Exception) {
                        // Any failure while reading clears what was collected, so the dialog gets
                        // either every available row or none.
                        result.clear()
                    } finally {
                        FileTools.deleteFile(null)
                        inputStream.close()
                    }
                }
                result
            }
            12 -> {
                val result = ArrayList<ImageCompressEntity>()
                val list = payload as ArrayList<MediaInfo>?
                if (list != null) {
                    for (cut in list) {
                        if (!EaseToolHelp.getContext().contentResolver.openInputStream(cut.uri).use { ImageTools.isImage(it) }) {
                            continue
                        }
                        val path = MediaDocument.get(
                            EaseToolHelp.getContext(), cut.uri
                        ).getPlatformCachePath() ?: break
                        result.add(
                            ImageCompressEntity(
                                cut.uri,
                                path,
                                FileTools.getFileSize(cut.uri)
                            )
                        )
                    }
                }
                result
            }
            13 -> {
                // A null bitmap fails the task with this message instead of reaching the save
                // call.
                val bitmap = payload as Bitmap? ?: throw NullPointerException("bitmap is null")
                val toolEntity = ToolRegistry2.getToolById(1011) as ImageFile
                saveImageToCache(bitmap, toolEntity)
            }
            14 -> {
                val model = task as ImageUriViewModel
                val contentResolver = EaseToolHelp.getContext().contentResolver
                var inputStream: InputStream? = null
                var text: Any? = null
                try {
                    // The stream is kept outside the try so the finally block can close it whether
                    // decoding succeeds or fails.
                    inputStream = contentResolver.openInputStream(payload as Uri)
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    // On failure, a message is shown and null is returned, which onSuccess
                    // ignores.
                    val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
                    // TRY_HARDER asks the QR reader to spend more time searching, and
                    // CHARACTER_SET tells it how to read the code's bytes as text.
                    val hints = mapOf(DecodeHintType.CHARACTER_SET to "UTF-8", DecodeHintType.TRY_HARDER to true)
                    text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), hints).text
                } catch (_: Exception) {
                    // postValue is the LiveData call that can be made from any thread, so the
                    // message reaches the view model without waiting for onSuccess.
                    model.mutableMessage.postValue(getString(R.string.qr_code_parse_error))
                } catch (_: OutOfMemoryError) {
                    model.mutableMessage.postValue(getString(R.string.file_out_of_memory_error))
                } finally {
                    inputStream?.close()
                }
                text
            }
            15 -> {
                val fileEntity = ToolRegistry2.getToolById(1012) as ImageFile
                val saver = ToolRegistry2.getLazyTools()
                saveImageToCache(payload as Bitmap, fileEntity)
            }
            16 -> {
                // An empty input is rejected with a plain Throwable carrying the hidden-input
                // message before any encoding starts.
                val content = payload as String?
                if (isEmpty(content)) {
                    throw Throwable(getString(R.string.qr_code_intpu_hide))
                }
                val correctionLevel = ErrorCorrectionLevel.H
                val decorators = ArrayList<MarginDecorator>()
                val writer = QRCodeWriter()
                decorators.add(MarginDecorator())
                if (content == null || content.isEmpty()) {
                    throw IllegalArgumentException("Illegal encode content")
                }
                // MARGIN 0 removes the QR quiet zone so the decorator loop below supplies the only
                // border, and level H gives the highest error correction.
                val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
                hints[EncodeHintType.MARGIN] = 0
                hints[EncodeHintType.ERROR_CORRECTION] = correctionLevel
                // a failed encoding yields no bitmap
                val matrix = try {
                    // A requested size of 0 by 0 makes QRCodeWriter return its natural size, one
                    // pixel per module.
                    writer.encode(content, BarcodeFormat.QR_CODE, 0, 0, hints)
                } catch (e: Exception) {
                    null
                } ?: throw NullPointerException("encode(...) must not be null")
                val width = matrix.width
                val height = matrix.height
                val pixels = IntArray(width * height)
                // The pixels are filled row by row, with offset y*width marking the start of each
                // row, and each set module picks one color and each empty one -1.
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (matrix.get(x, y)) -16777216 else -1
                    }
                }
                var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                // each decorator adds a white 16px border
                for (decorator in decorators) {
                    // Each pass grows the bitmap by 32 in each dimension and draws the old one at
                    // (16, 16); with the single decorator in the list, a 25-module code gives a
                    // 57×57 result.
                    val framed = Bitmap.createBitmap(bitmap.width + 32, bitmap.height + 32, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(framed)
                    canvas.drawColor(-1)
                    val margin = 16f
                    canvas.drawBitmap(bitmap, margin, margin, null)
                    bitmap = framed
                }
                bitmap
            }
            17 -> {
                val vm = task as ColorPickerViewModel
                val format: Bitmap.CompressFormat
                // A dirty view model saves as PNG and a clean one as JPEG; the format is written
                // onto the tool entry before saving so the save call uses it.
                if (vm.dirty) {
                    format = Bitmap.CompressFormat.PNG
                } else {
                    format = Bitmap.CompressFormat.JPEG
                }
                try {
                    val file = ToolRegistry2.getToolById(1001) as ImageFile
                    file.imageFormat = format
                    val saver = ToolRegistry2.getLazyTools()
                    // An OutOfMemoryError yields an empty string, which onSuccess reports as the
                    // out-of-memory message instead of a saved file.
                    saveImageToCache(payload as Bitmap, file)
                } catch (e: OutOfMemoryError) {
                    ""
                }

            }
            18 -> {
                val file = ToolRegistry2.getToolById(2001) as ImageFile
                val saver = ToolRegistry2.getLazyTools()
                saveImageToCache(payload as Bitmap, file)
            }
            19 -> {
                val thumbnailFrames = ArrayList<Bitmap>()
                val mediaPlayer = MediaPlayer()
                // MediaPlayer is used only to read the duration, and it is released before any
                // frame is fetched.
                mediaPlayer.setDataSource(
                    EaseToolHelp.getContext(),
                    payload as Uri
                )
                mediaPlayer.prepare()


                //时长
                val duration = mediaPlayer.duration / 1000
                mediaPlayer.release()
                val frameTime: Long
                // Short clips get closer frames: up to 5 s gives 333 ms, up to 10 s gives 500 ms,
                // and longer clips get 1000/3*2 = 666 ms because the division runs first.
                if (duration <= 5) {
                    frameTime = 1000L / 3
                } else if (duration <= 10) {
                    frameTime = 1000L / 2
                } else {
                    frameTime = 1000L / 3 * 2
                }
                // Six frames are taken at i*frameTime milliseconds, e.g. 500, 1000, ..., 3000 for
                // an 8 s clip; Glide's frame option expects microseconds, hence the extra *1000.
                for (i in 1..6) {
                    val requestManager = Glide.with(EaseToolHelp.getContext())
                    val requestOptions = RequestOptions().frame(i * frameTime * 1000)
                    requestManager.applyDefaultRequestOptions(requestOptions)
                    // submit().get() blocks until Glide has decoded the frame, so the six frames
                    // load one after another on this call.
                    val bitmap = requestManager.asBitmap().load(payload as Uri).submit().get()
                    thumbnailFrames.add(bitmap!!)
                }
                thumbnailFrames
            }
            20 -> {
                val contentResolver = EaseToolHelp.getContext().contentResolver
                val pfd = contentResolver.openFileDescriptor(payload as Uri, "r")
                if (pfd != null) {
                    val extractor = MediaExtractor()
                    extractor.setDataSource(pfd.fileDescriptor)
                    var colMimeType = -1
                    var wb: MediaFormat? = null
                    // As with the audio case, the last track with a video MIME type is the one
                    // copied.
                    for (i in 0 until extractor.trackCount) {
                        val f = extractor.getTrackFormat(i)
                        val m = f.getString(MediaFormat.KEY_MIME)
                        if (m?.contains("video") == true) {
                            colMimeType = i
                            wb = f
                        }
                    }
                    if (wb != null) {
                        // The output is an MPEG-4 file in the video folder under the name
                        // VideoTools.getVideoName returns.
                        val file = ToolRegistry2.getToolById(2003) as VideoFile
                        val f =
                            VideoFile.getVideoFolderPath() + VideoTools.getVideoName()
                        val saveFile = File(f)
                        val muxer =
                            MediaMuxer(saveFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

                        try {
                            val track = muxer.addTrack(wb)
                            muxer.start()
                            val bufferInfo = MediaCodec.BufferInfo()
                            var sampleSize: Int
                            var presentationTimeUs = 0L
                            bufferInfo.presentationTimeUs = presentationTimeUs
                            extractor.selectTrack(colMimeType)
                            // The frame rate has to be present in the track format; if it is
                            // missing this call throws, and the catch below frees resources and
                            // rethrows.
                            val frameRate = wb.getInteger(MediaFormat.KEY_FRAME_RATE)
                            // The fixed step is one frame interval in microseconds, e.g. 30 fps
                            // gives 1000000/30 = 33333, so samples are stamped 33333, 66666, and
                            // so on.
                            presentationTimeUs = (1000 * 1000 / frameRate).toLong()
                            // Video samples are read into a 2 MiB buffer, so one compressed frame
                            // must fit within it.
                            val byteBuffer = ByteBuffer.allocate(1024 * 1024 * 2)
                            while (extractor.readSampleData(byteBuffer, 0).also { sampleSize = it } != -1) {
                                bufferInfo.offset = 0
                                bufferInfo.size = sampleSize
                                // Each sample keeps its own flags, so only key frames are marked sync.
                                bufferInfo.flags = extractor.sampleFlags
                                bufferInfo.presentationTimeUs += presentationTimeUs
                                muxer.writeSampleData(track, byteBuffer, bufferInfo)
                                extractor.advance()
                            }
                        } catch (e: Exception) {
                            pfd.close()
                            extractor.release()
                            // As with type 1, the muxer release is wrapped so that its failure
                            // cannot replace the original exception.
                            runCatching { muxer.release() }
                            throw e
                        }
                        pfd.close()
                        extractor.release()
                        // stop() finishes the file before release(); only a file longer than zero
                        // bytes is returned as the result path.
                        muxer.stop()
                        muxer.release()
                        if (FileTools.getFileLength(saveFile) > 0) {
                            saveFile.absolutePath
                        } else {
                            throw IOException(getString(R.string.video_image_error))
                        }
                    } else {
                        pfd.close()
                        extractor.release()
                        throw IOException(getString(R.string.file_read_format_error))
                    }
                } else {
                    throw IOException(getString(R.string.file_read_error))
                }
            }
            else -> {
                val saver = ToolRegistry2.getLazyTools()
                val toolFileTypeEntity = ToolRegistry2.getToolById(5006)
                // The default branch saves to tool 5006, and onSuccess's else branch expects a
                // WallpaperViewModel for it.
                saveImageToCache(payload as Bitmap, toolFileTypeEntity)
            }
        }
    }

    /**
     * Each branch casts result and task back to the types that the same taskType produced in
     * runInBackground.
     */
    override fun onSuccess(result: Any?) {
        when (taskType) {
            0 -> {
                val item = result as String
                val model = task as SaveStateViewModel
                model.showMessage(R.string.toast_file_to_me_resources)
            }
            1 -> {
                val item = result as String
                val cutFile = task as IdleViewModel
                // After the audio extraction the page goes to the Empty state and the
                // saved-to-resources message is shown.
                cutFile.setPageState(PageState.Empty)
                cutFile.showMessage(R.string.toast_file_to_me_resources)
            }
            2 -> {
                val collect = result as Collect
                // Other listeners learn of the deletion through ToolRegistry before this list is
                // changed.
                ToolRegistry.sendCollectChange(collect, 102)
                val model = task as ListLoadViewModel
                @Suppress("UNCHECKED_CAST") val collects = model.items as ArrayList<Collect>
                // The entry is matched by id, not by reference, and the index it had is sent
                // through eventHolder before the list is checked for emptiness.
                val toRemove = collects.find { it.id == collect.id }
                toRemove?.run {
                    val i = collects.indexOf(this)
                    collects.removeAt(i)
                    model.eventHolder.value = i
                }
                // Once the last entry is gone the page switches to the Empty state.
                if (collects.isEmpty()) {
                    model.setPageState(PageState.Empty)
                }
            }
            3 -> {
                val data = result as String
                val model = task as LetterModeViewModel
                model.resultData.value = data
            }
            4 -> {
                val data = result as String
                val cutFile = task as ConvertRmbViewModel
                cutFile.resultData.value = data
            }
            5 -> {
                val item = result as String
                val cutFile = task as TextBuilderViewModel
                cutFile.textData.value = item
            }
            6 -> {
                val overtime = result as Overtime
                val model = task as OvertimeRecordViewModel
                // The form value is set to 1, then a local broadcast with this action string is
                // sent; only receivers registered for the same string get it.
                model.form.value = 1
                val manager = LocalBroadcastManager.getInstance(EaseToolHelp.getContext())
                val it = Intent()
                it.action = "broadcast_overtime_change"
                manager.sendBroadcast(it)
            }
            7 -> {
                val bitmaps = result as List<Bitmap>
                val imageFile = task as ImageDissectionViewModel
                imageFile.setPageState(PageState.NORMAL)
                // The tile list replaces whatever the live data held, even when it is empty.
                imageFile.resultLiveData.value = bitmaps
            }
            8 -> {
                val paths = result as List<*>
                val cutFile = task as ImageDissectionViewModel
                cutFile.showMessage(R.string.toast_file_to_me_resources)
            }
            9 -> {
                val list = result as List<ImageCutEntity>
                // An empty list leaves page state and items unchanged; otherwise the entries are
                // appended to selectedItems and openEvent carries their count.
                if (list.isNotEmpty()) {
                    val cutFile = task as ImageClipperViewModel
                    cutFile.setPageState(PageState.NORMAL)
                    cutFile.selectedItems.addAll(list)
                    cutFile.openEvent.value = list.size
                }
            }
            10 -> {
                val entity = result as ConflateGifEntity
                val model = task as ImageComposeViewModel
                model.setPageState(PageState.NORMAL)
                // The new GIF entity is appended to images and also sent through stateLiveData.
                model.images.add(entity)
                model.stateLiveData.value = entity
            }
            11 -> {
                val list = result as ArrayList<out BottomDialogTextEntity?>
                val cutFile = task as ConfirmViewModel
                // The EXIF rows, possibly none, go to the dialog through eventHolder.
                cutFile.eventHolder.value = list
            }
            12 -> {
                val list = result as List<ImageCompressEntity>
                // As with type 9, an empty result changes nothing; otherwise the entries are
                // appended to items and openEvent carries how many were added.
                if (list.isNotEmpty()) {
                    val cutFile = task as ImageReduceViewModel
                    cutFile.setPageState(PageState.NORMAL)
                    cutFile.items.addAll(list)
                    cutFile.openEvent.value = list.size
                }
            }
            13 -> {
                val item = result as String
                val cutFile = task as ImageRendererViewModel
                cutFile.showMessage(R.string.toast_file_to_me_resources)
            }
            14 -> {
                val text = result as String?
                if (text != null) {
                    val cutFile = task as ImageUriViewModel
                    // Only a decoded text is published; a failed decode already posted its own
                    // message.
                    cutFile.stateLiveData.value = text
                }
            }
            15 -> {
                val item = result as String
                val viewModel = task as ImageUriViewModel
                viewModel.showMessage(R.string.toast_file_to_me_resources)
            }
            16 -> {
                val bitmap = result as Bitmap
                val model = task as ImageUriViewModel
                // The QR bitmap is published first, then eventHolder is set to true.
                model.setPageState(PageState.NORMAL)
                model.qrBitmap.value = bitmap
                model.eventHolder.value = true
            }
            17 -> {
                val path = result as String
                // An empty path is the out-of-memory result from runInBackground.
                val empty = isEmpty(path)
                val model = task as ColorPickerViewModel
                if (empty) {
                    model.showMessage(R.string.file_out_of_memory_error)
                } else model.showMessage(R.string.toast_file_to_me_resources)
            }
            18 -> {
                val item = result as String
                val viewModel = task as ListViewModel
                viewModel.showMessage(R.string.toast_file_to_me_resources)
            }
            19 -> {
                val list = result as List<Bitmap>
                val empty = list.isEmpty()
                val cutFile = task as ListViewModel
                if (empty) {
                    cutFile.setPageState(PageState.Empty)
                } else {
                    cutFile.setPageState(PageState.NORMAL)
                    // The previous frames are cleared before adding, so items holds only this
                    // clip's frames, and resultData carries their count.
                    cutFile.items.clear()
                    cutFile.items.addAll(list)
                    cutFile.resultData.value = list.size
                }
            }
            20 -> {
                val item = result as String
                val viewModel = task as EmptyStateViewModel
                // As with type 1, the page goes to Empty and the saved message is shown.
                viewModel.setPageState(PageState.Empty)
                viewModel.showMessage(R.string.toast_file_to_me_resources)
            }
            else -> {
                val item = result as String
                val wallpaperViewModel = task as WallpaperViewModel
                wallpaperViewModel.showMessage(R.string.toast_file_to_me_resources)
            }
        }
    }

    /**
     * The base handling runs for every type; types 1, 19 and 20 also set their page to Empty so a
     * failed run does not leave the page in its previous state.
     */
    override fun onTaskError(message: String?) {
        when (taskType) {
            1 -> {
                super.onTaskError(message)
                (task as IdleViewModel).setPageState(PageState.Empty)
            }
            19 -> {
                super.onTaskError(message)
                (task as ListViewModel).setPageState(PageState.Empty)
            }
            20 -> {
                super.onTaskError(message)
                (task as EmptyStateViewModel).setPageState(PageState.Empty)
            }
            else -> {
                super.onTaskError(message)
            }
        }
    }

    /**
     * Builds a type 11 EXIF-reading task whose payload is uri.
     */
    constructor(task: ConfirmViewModel, uri: Uri, name: Uri) : this(
        task, uri, 11
    )
}
