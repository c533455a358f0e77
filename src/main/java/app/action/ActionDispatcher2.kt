/*
 * Runs one of many UI actions, chosen by an integer case index fixed at construction, against a
 * target object passed in with it. invoke casts the target to the type that index expects and then
 * performs the action: showing a menu, date or colour dialog, scoring a colour-vision test,
 * computing a zodiac sign, or starting background work. Most cases return Unit, but case 10
 * returns an Int, case 12 returns null and case 14 returns a paging source. Callers must therefore
 * know which index they built. A target of the wrong type makes the cast throw.
 */
package app.action

import android.graphics.Color
import androidx.activity.ComponentActivity
import app.binding2.IndexBinding
import app.state.MediaPagingSource
import app.state.MediaConfigHolder
import com.drameto.basis.R.color
import com.drameto.dialog.dialog.ColorPickerDialog
import com.drameto.dialog.dialog.DateTimeDialog
import com.drameto.dialog.dialog.MenuDialog
import com.drameto.dialog.entity.DateTimeType
import com.drameto.dialog.tools.ToastTools
import com.drameto.media.entity.MediaConfig
import com.drameto.small.R
import com.drameto.small.custom.CustomResultView
import com.drameto.small.repo.ColorBlindnessRepo
import com.drameto.small.view.my.setting.ImageComposeSettingActivity
import com.drameto.small.view.tools.find.ConvertLetterActivity
import com.drameto.small.view.tools.find.FindZodiacActivity
import com.drameto.small.view.tools.image.GridImageActivity
import com.drameto.small.view.tools.image.ImageReduceActivity
import com.drameto.small.view.tools.image.PdfRendererPageFragment
import com.drameto.small.view.tools.image.RoundImageActivity
import com.drameto.small.viewmodel.AsyncLoadTask
import com.drameto.small.viewmodel.ColorBlindnessViewModel
import com.drameto.small.viewmodel.FindZodiacViewModel
import com.drameto.small.viewmodel.ImageClipperViewModel
import com.drameto.small.viewmodel.ImageComposeSettingViewModel
import com.drameto.small.viewmodel.ImageComposeViewModel
import com.drameto.small.viewmodel.ImageDissectionViewModel
import com.drameto.small.viewmodel.ImageReduceViewModel
import com.drameto.small.viewmodel.LetterModeViewModel
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.small.viewmodel.PageImageViewModel
import com.drameto.small.viewmodel.TopicButtonState
import com.drameto.tools.ClipboardTools
import com.drameto.tools.ThreadTools
import com.drameto.tools.format
import com.drameto.tools.getString
import com.drameto.tools.setTextHighLight

/**
 * As a function type, an instance can be passed wherever a no-argument lambda is expected. Nothing
 * checks that target suits caseIndex before the cast.
 */
class ActionDispatcher2(val target: Any, val caseIndex: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                (target as ImageComposeSettingActivity).apply {
                    MenuDialog.Builder()
                        .setTitle(getString(R.string.select))
                        .setItemList((viewModel as ImageComposeSettingViewModel).menuItems)
                        .show(supportFragmentManager)
                }
                Unit
            }
            1 -> {
                (target as ColorBlindnessViewModel).apply {
                    // The answer is the text of the first option flagged selected. When the option
                    // list is null or nothing is selected, number falls back to the NULL_VALUE
                    // sentinel, and the press only shows the input hint.
                    val optionSelected = optionsLive.value?.find { it.selected }
                    val number = optionSelected?.text ?: NULL_VALUE
                    if (NULL_VALUE == number) {
                        showMessage(R.string.color_blindness_input_hint)
                        return@apply
                    }
                    // The button state picks the mode: RETEST starts a fresh round, and any other
                    // state records the current answer.
                    val buttonTopic = nextState.value
                    if (TopicButtonState.RETEST == buttonTopic) {
                        // 重新开始检测
                        topicList.clear()
                        // Resets the plate counter to 1 and clears the stored result text, so the
                        // previous score is no longer held.
                        topicIndex = 1
                        sessionCache.value = ""
                        nextState.value = TopicButtonState.NEXT
                        initTopic()
                    } else {
                        // The answer belongs to the plate added last. last() throws on an empty
                        // list, so a plate must already be loaded when the button is pressed.
                        val topicValue = topicList.last()
                        topicValue.inputNumber = number
                        // topicIndex is the number of the next plate, so plates keep coming
                        // until ten are answered. The press on the tenth plate scores the whole
                        // list instead of loading another.
                        if (topicIndex <= 10) {
                            nextState.value = TopicButtonState.NEXT
                            initTopic()
                        } else {
                            nextState.value = TopicButtonState.RETEST
                            // The rg* counters count the plates of each type, and the other two
                            // count the wrong answers of that type.
                            var colorBlindnessWrongRed = 0
                            var colorBlindnessWrongRedGreen = 0
                            var rgRedGreen = 0
                            var rgYellowBlue = 0
                            // Mismatches are counted per type: RED_GREEN mismatches go into
                            // colorBlindnessWrongRed and BLUE_YELLOW mismatches into
                            // colorBlindnessWrongRedGreen. Answers are trimmed before comparing.
                            topicList.forEach { childItem ->
                                when (childItem.type) {
                                    ColorBlindnessRepo.BlindnessType.RED_GREEN -> {
                                        rgRedGreen++
                                        if (childItem.number != childItem.inputNumber.trim()) {
                                            colorBlindnessWrongRed++
                                        }
                                    }
                                    ColorBlindnessRepo.BlindnessType.BLUE_YELLOW -> {
                                        rgYellowBlue++
                                        if (childItem.number != childItem.inputNumber.trim()) {
                                            colorBlindnessWrongRedGreen++
                                        }
                                    }
                                }
                            }
                            val tipBuilder = StringBuilder()
                            // Example: 6 RED_GREEN plates with 2 wrong and no BLUE_YELLOW mistakes
                            // appends only the red-green text built from formatPercent(6, 2), then
                            // the warning in parentheses and a closing full stop. With no mistakes
                            // at all, only the not-checked text is stored.
                            if (colorBlindnessWrongRed != 0 || colorBlindnessWrongRedGreen != 0) {
                                if (colorBlindnessWrongRed > 0) {
                                    tipBuilder.append(
                                        format(
                                            R.string.color_blindness_red_green,
                                            ColorBlindnessViewModel.formatPercent(rgRedGreen, colorBlindnessWrongRed),
                                        )
                                    )
                                }
                                if (colorBlindnessWrongRedGreen > 0) {
                                    tipBuilder.append(
                                        format(
                                            R.string.color_blindness_blue_yellow,
                                            ColorBlindnessViewModel.formatPercent(rgYellowBlue, colorBlindnessWrongRedGreen),
                                        )
                                    )
                                }
                                tipBuilder.append("(${getString(R.string.color_blindness_warn)})。")
                            } else {
                                tipBuilder.append(getString(R.string.not_check_color_blindness))
                            }
                            // The finished text goes to sessionCache, the same holder that a
                            // retest clears.
                            sessionCache.value = tipBuilder.toString()
                        }
                    }
                }
                Unit
            }
            2 -> {
                (target as ConvertLetterActivity).apply {
                    MenuDialog.Builder()
                        .setTitle(getString(R.string.convert_letter_2))
                        .setItemList((viewModel as LetterModeViewModel).modes)
                        .show(supportFragmentManager)
                }
                Unit
            }
            3 -> {
                (target as FindZodiacActivity).apply {
                    // Opens a year-only picker bounded by the view model's min and max.
                    // selectedDateTime must hold a value, because the !! throws on null.
                    DateTimeDialog.Builder()
                        .setMaxDateTime((viewModel as FindZodiacViewModel).maxDateTime)
                        .setMinDateTime((viewModel as FindZodiacViewModel).minDateTime)
                        .setSelDateTime((viewModel as FindZodiacViewModel).selectedDateTime.value!!)
                        .setModel(DateTimeType.PICKER_YEAR)
                        .show(supportFragmentManager)
                }
                Unit
            }
            4 -> {
                (target as FindZodiacViewModel).apply {
                    // Without a selected date nothing is computed, and the previous result stays.
                    val dateTimeEntity = selectedDateTime.value ?: return@apply
                    // The index is the year's offset from 1900 modulo 12, so the list is read in a
                    // 12-year cycle. For example, 2024 gives 124 % 12 = 4, which reads
                    // zodiacNames[4].
                    val zodiacName = zodiacNames[(dateTimeEntity.year - 1900) % 12]
                    val text = format(R.string.find_zodiac_result, dateTimeEntity.year.toString(), zodiacName)
                    // The sign's name is highlighted inside the result sentence in the theme error
                    // colour.
                    resultLiveData.value = setTextHighLight(zodiacName, text, color.md_theme_error)
                }
                Unit
            }
            5 -> {
                (target as GridImageActivity).apply {
                    MenuDialog.Builder()
                        .setTitle(getString(R.string.image_dissection_hint_1))
                        .setItemList((viewModel as ImageDissectionViewModel).typeOptions)
                        .show(supportFragmentManager)
                }
                Unit
            }
            6 -> {
                (target as ImageDissectionViewModel).apply {
                    val children = resultLiveData.value
                    // Null and empty result lists are treated alike: a toast is shown instead of
                    // starting work.
                    if (children.isNullOrEmpty()) {
                        showMessage(R.string.toast_action_unavailable)
                        return@apply
                    }
                    // Hands the view model and its result list to a task queued through
                    // ThreadTools.executeToIo.
                    ThreadTools.executeToIo(MediaWorkTask(this, children, 8))
                }
                Unit
            }
            7 -> {
                (target as ImageClipperViewModel).openClipper()
                Unit
            }
            8 -> {
                (target as ImageComposeViewModel).apply {
                    // Without images a toast says the action is unavailable, and no task is
                    // queued.
                    if (images.isEmpty()) {
                        showMessage(R.string.toast_action_unavailable)
                        return@apply
                    }
                    ThreadTools.executeToIo(AsyncLoadTask(this, 5))
                }
                Unit
            }
            9 -> {
                (target as ImageReduceActivity).apply {
                    (viewModel as ImageReduceViewModel).openCompress()
                }
                Unit
            }
            // Unlike most cases, this returns data: the fragment's PagePosition argument, or -1
            // when there are no arguments or the key is absent.
            10 -> {
                (target as PdfRendererPageFragment).arguments?.getInt("PagePosition", -1) ?: -1
            }
            11 -> {
                (target as RoundImageActivity).apply {
                    // The picker starts on the view model's current colour, or white when none is
                    // set yet.
                    ColorPickerDialog.Builder()
                        .setDefaultSelectColor((viewModel as PageImageViewModel).colorValue.value ?: Color.WHITE)
                        .show(supportFragmentManager)
                }
                Unit
            }
            // Tells the system the activity is fully drawn, and returns null instead of Unit.
            12 -> {
                (target as ComponentActivity).reportFullyDrawn()
                null
            }
            14 -> {
                (target as MediaConfigHolder).run {
                    // Builds a new paging source from the holder's config on every call. The cast
                    // throws if mediaConfig is not a MediaConfig.
                    MediaPagingSource(mediaConfig as MediaConfig)
                }
            }
            else -> {
                (target as CustomResultView).run {
                    // Every index not matched above lands here: it copies the result view's text
                    // to the clipboard and confirms with a toast.
                    ClipboardTools.copyText(resultView.text)
                    ToastTools.show(R.string.copy_to_clipboard)
                }
                Unit
            }
        }
    }
}

/**
 * Sentinel meaning that no answer is selected, compared against the selected option's text.
 */
private const val NULL_VALUE = "-1"
