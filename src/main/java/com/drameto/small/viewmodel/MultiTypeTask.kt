/*
 * One ViewModelTask picks its background work and its result delivery by taskType. The branches
 * compute BMI text, build a solid-color bitmap, rename a file, copy a file to the album, highlight
 * a keyword, or, for any other type, load an image through Glide and save it to cache. The type of
 * the value from runInBackground depends on taskType. onSuccess then casts both that value and
 * owner to the matching view model before posting to its LiveData, so owner, argA, argB and
 * taskType must agree.
 */
package com.drameto.small.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drameto.basis.R as BasisR
import com.drameto.small.R
import com.drameto.small.entity.FileType
import com.drameto.small.entity.PageState
import com.drameto.small.entity.RenameEntity
import app.entity.file.ImageFile
import com.drameto.small.utils.ToolRegistry2
import com.drameto.small.utils.saveImageToCache
import com.drameto.tools.AudioTools
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.FileTools
import com.drameto.tools.ImageTools
import com.drameto.tools.VideoTools
import com.drameto.tools.format
import com.drameto.tools.getString
import com.drameto.tools.setTextHighLight
import kotlinx.coroutines.launch
import app.loading.PageViewModel
import app.loading.ViewModelTask
import java.io.File
import java.math.BigDecimal

class MultiTypeTask(private val owner: PageViewModel, private val argA: Comparable<*>?, private val argB: Any?, private val taskType: Int) : ViewModelTask(owner) {

    override fun onSuccess(value: Any?) {
        when (taskType) {
            TYPE_BMI -> {
                val dialogMessage = value as SpannableString
                (owner as BodyMassIndexViewModel).apply {
                    viewModelScope.launch {
                        // Passes argB (weight) before argA (height), the reverse of their order in
                        // runInBackground.
                        BodyMassIndexViewModelOnTaskResult1(this@apply, argB as Int, argA as Int)
                    }
                    resultLiveData.value = dialogMessage
                }
            }

            TYPE_SOLID_COLOR -> {
                val bitmapColor = value as Bitmap?
                val pageState = bitmapColor.run {
                    // A null bitmap means the background branch ran out of memory, so the page
                    // shows the empty state.
                    if (null != this) PageState.NORMAL else PageState.Empty
                }

                (owner as SolidColorViewModel).apply {
                    setPageState(pageState)
                    // hasResult and resultData change only when a bitmap exists, so a failed
                    // attempt keeps the previous result visible.
                    if (null != bitmapColor) {
                        hasResult.value = true
                        resultData.value = bitmapColor
                    }
                }
            }

            TYPE_FILE_RENAME -> {
                val model = value as RenameEntity
                (owner as FileViewModel).apply {
                    showMessage(R.string.file_rename_success)
                    loadingState2.value = model
                }
            }

            TYPE_SAVED_TO_ALBUM -> {
                val toastText = value as String
                (owner as FileViewModel).apply {
                    showMessage(R.string.file_sync_to_album)
                    // The string returned by the album helper is posted on errorMessage, while a
                    // fixed toast is shown alongside it.
                    errorMessage.value = toastText
                }
            }

            TYPE_HIGHLIGHT_KEYWORD -> {
                val dataText = value as SpannableStringBuilder
                (owner as ActionViewModel).dataLiveData.value = dataText
            }

            else -> {

                (owner as ImageFilterViewModel).apply {
                    if (value as Boolean) showMessage(R.string.toast_file_to_me_resources)
                }
            }
        }
    }

    override fun runInBackground(): Any? {
        return when (taskType) {
            TYPE_BMI -> { //计算BMI数值等信息
                // With no selected standard, the result is an empty SpannableString and no BMI is
                // computed.
                val select = (owner as BodyMassIndexViewModel).selectedItem.value
                if (select != null) {
                    val height = argA!! as Int //身高 cm
                    val weight = argB!! as Int  //体重 Kg
                    // Converts centimetres to metres, so 170 becomes 1.7.
                    val h = BigDecimal(height).divide(BigDecimal("100.0")).toFloat()
                    // Rounds to one decimal with rounding mode 4 (half up). For 170 cm and 65 kg
                    // this gives 65 / 2.89 ≈ 22.49, which becomes 22.5. A height of 0 makes the
                    // divisor zero, and divide then throws ArithmeticException.
                    val result = BigDecimal(weight).divide(BigDecimal((h * h).toString()), 1, 4)

                    // select.id chooses the cut-off table. Ids 1, 2 and 3 share the 18.5 lower
                    // bound but use upper bounds 24/28, 23/30 and 25/30. Any other id uses the
                    // eight-band table. For 22.5, ids 1 to 3 all yield bmi_other_2.
                    val str = when (select.id) {
                        1 ->
                            when {
                                result.toFloat() < 18.5F -> getString(R.string.bmi_other_1)
                                result.toFloat() < 24 -> getString(R.string.bmi_other_2)
                                result.toFloat() < 28 -> getString(R.string.bmi_other_3)
                                else -> getString(R.string.bmi_other_4)
                            }

                        2 ->
                            when {
                                result.toFloat() < 18.5F -> getString(R.string.bmi_other_1)
                                result.toFloat() < 23 -> getString(R.string.bmi_other_2)
                                result.toFloat() < 30 -> getString(R.string.bmi_other_3)
                                else -> getString(R.string.bmi_other_4)
                            }

                        3 ->
                            when {
                                result.toFloat() < 18.5F -> getString(R.string.bmi_other_1)
                                result.toFloat() < 25 -> getString(R.string.bmi_other_2)
                                result.toFloat() < 30 -> getString(R.string.bmi_other_3)
                                else -> getString(R.string.bmi_other_4)
                            }

                        else ->
                            when {
                                result.toFloat() < 15.0F -> getString(R.string.bmi_international_1)
                                // The gaps between these closed ranges, such as 15.9 to 16.0, are
                                // not reached because result has one decimal. Values of 40.0 and
                                // above fall to the last string.
                                result.toFloat() in 15.0F..15.9F -> getString(R.string.bmi_international_2)
                                result.toFloat() in 16.0F..18.4F -> getString(R.string.bmi_international_3)
                                result.toFloat() in 18.5F..24.9F -> getString(R.string.bmi_international_4)
                                result.toFloat() in 25.0F..29.9F -> getString(R.string.bmi_international_5)
                                result.toFloat() in 30.0F..34.9F -> getString(R.string.bmi_international_6)
                                result.toFloat() in 35.0F..39.9F -> getString(R.string.bmi_international_7)
                                else -> getString(R.string.bmi_international_8)
                            }
                    }

                    // The advice uses the same bands for every standard. For example, 22.5 gives
                    // bmi_recommend_2, and anything from 30.0 up gives bmi_recommend_4.
                    val recommend = when {
                        result.toFloat() < 18.5F -> getString(R.string.bmi_recommend_1)
                        result.toFloat() in 18.5F..24.9F -> getString(R.string.bmi_recommend_2)
                        result.toFloat() in 25.0F..29.9F -> getString(R.string.bmi_recommend_3)
                        else -> getString(R.string.bmi_recommend_4)
                    }


                    // Highlights the category string inside the formatted sentence in the theme's
                    // error color.
                    setTextHighLight(key = str,
                        str = format(R.string.bim_result, result.toFloat().toString(), select.title, str, recommend),
                        highColor = BasisR.color.md_theme_error)
                } else SpannableString("")
            }

            TYPE_SOLID_COLOR -> {
                var solidBitmap: Bitmap? = null
                // Null or non-numeric input becomes -1. That leads to the Throwable below, which
                // leaves runInBackground because the catch takes only OutOfMemoryError.
                val argWidth = (argA as String?)?.toIntOrNull() ?: -1
                val argHeight = (argB as String?)?.toIntOrNull() ?: -1
                val colorViewModel = owner as SolidColorViewModel
                try {
                    if (argWidth != -1 && argHeight != -1) {
                        val bitmap = Bitmap.createBitmap(argWidth, argHeight, Bitmap.Config.ARGB_8888)
                        // Fills the bitmap with the chosen color, or with black when none is set.
                        bitmap.eraseColor(colorViewModel.colorData.value ?: Color.BLACK)

                        // Saves the size on the view model's scope before the bitmap is returned.
                        colorViewModel.viewModelScope.launch {
                            colorViewModel.saveSolidInfo(argWidth, argHeight)
                        }
                        solidBitmap = bitmap
                    } else {
                        throw Throwable(message = getString(R.string.toast_action_unavailable))
                    }
                } catch (ignored: OutOfMemoryError) {
                    //内存不足时返回 null
                }
                solidBitmap
            }

            TYPE_FILE_RENAME -> {
                val tempFile = argA!! as File
                // A false rename result becomes a RuntimeException carrying the localized failure
                // text.
                val newName = argB as String?

                if (!FileTools.renameFile(tempFile, newName)) throw RuntimeException(getString(R.string.file_rename_fail))
                // tempFile keeps its original path after the rename, so oldName is the name before
                // renaming.
                RenameEntity(filePath = tempFile.absolutePath, oldName = tempFile.name, newName = newName!!)
            }

            TYPE_SAVED_TO_ALBUM -> {
                val imgPath = argA!! as String
                val file = File(imgPath)
                // The when covers the three FileType values. Its result is the helper's return
                // value, which onSuccess casts to String.
                when (argB as FileType) {
                    FileType.PICTURE -> ImageTools.imageToAlbum(file)
                    FileType.VIDEO -> VideoTools.videoToAlbum(file)
                    FileType.MUSIC -> AudioTools.audioToAlbum(file)
                }
            }

            TYPE_HIGHLIGHT_KEYWORD -> {
                val start = argA as String
                val text = (argB as String)
                val actionViewModel = owner as ActionViewModel

                var i: Int
                val positions = mutableListOf<Int>()
                // Starting at minus the keyword length makes the first search begin at 0. Each
                // later search starts after the previous match, so matches never overlap: "aa" in
                // "aaaa" gives 0 and 2. Matching ignores case.
                var lastIndex = -start.length
                while (true) {
                    i = text.indexOf(start, lastIndex + start.length, true)
                    if (i == -1) break
                    lastIndex = i

                    positions.add(i)
                }
                // postValue is used because this runs off the main thread.
                actionViewModel.holder.postValue(positions.size)

                // Each match gets a red background span covering exactly the keyword length.
                SpannableStringBuilder(text).apply {
                    for (p in positions) {
                        setSpan(BackgroundColorSpan(Color.RED), p, p + start.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            else -> {

                val sourceUri = argA as Uri
                val options = argB as RequestOptions

                // submit().get() blocks this background thread until Glide finishes loading or
                // fails.
                val bitmap = Glide.with(EaseToolHelp.context)
                    .asBitmap()
                    .load(sourceUri)
                    .apply(options)
                    .submit()
                    .get()
                // The registry entry is cast to ImageFile, and its format is taken from the source
                // uri before the bitmap is saved.
                val imageFile = ToolRegistry2.getToolById(1007) as ImageFile
                imageFile.imageFormat = ImageTools.getImageCompressFormat(sourceUri)
                saveImageToCache(bitmap, imageFile)
                // true makes onSuccess show the resource toast.
                true
            }
        }
    }

    /**
     * These constants are private, so callers outside this class pass the raw integers.
     */
    companion object {

        private const val TYPE_BMI = 0
        private const val TYPE_SOLID_COLOR = 1
        private const val TYPE_FILE_RENAME = 2
        private const val TYPE_SAVED_TO_ALBUM = 3
        private const val TYPE_HIGHLIGHT_KEYWORD = 4
    }
}
