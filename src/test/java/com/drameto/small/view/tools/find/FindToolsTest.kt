/*
 * Checks the find and convert tools one screen at a time. Each test opens a tool by its registry
 * id and types into its fields. Picks are made by handing dialog events straight to the activity's
 * onCall. The test then clicks and reads the result view or the latest toast, using waitFor for
 * work done off the main thread. The date test pins the default time zone to UTC and restores it.
 * The body mass index test also reads the stored values through the repository and a second
 * screen.
 */
package com.drameto.small.view.tools.find

import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.repo.BodyMassIndexRepo
import com.drameto.small.view.tools.ToolScreen
import com.drameto.small.view.tools.ToolScreen.click
import com.drameto.small.view.tools.ToolScreen.result
import com.drameto.small.view.tools.ToolScreen.type
import com.drameto.small.view.tools.ToolScreen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class FindToolsTest {

    /**
     * Toast text as a String, or null when none was shown, so it compares with strings directly.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun findKeyCountsAndMarksEveryMatchAndRefusesAnEmptyField() {
        val a = ToolScreen.start<FindKeyActivity>(3001)
        // An empty field is refused with the toast rather than searched.
        a.click(R.id.tv_pick)
        assertEquals(text(R.string.toast_action_unavailable), toast())
        a.type(R.id.et_content, "Hello hello, HELLO")
        a.type(R.id.et_key, "hello")
        a.click(R.id.tv_pick)
        waitFor { a.result().isNotEmpty() }
        val spans = (a.requireViewById<CustomResultView>(R.id.tv_result).resultView.text as Spanned)
            .let { s -> s.getSpans(0, s.length, BackgroundColorSpan::class.java).map { s.getSpanStart(it) } }
        // Matching ignores case: "Hello hello, HELLO" with "hello" gets a background span at 0, 6
        // and 13.
        assertEquals(listOf(0, 6, 13), spans.sorted())
        assertEquals("Found 3 matches", toast())
    }

    @Test
    fun bodyMassIndexIsComputedInTheStandardsBandsAndTheValuesComeBack() {
        val a = ToolScreen.start<BodyMassIndexActivity>(3002)
        a.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(a.viewModel.menuItems[0])))
        a.type(R.id.input_height, "170")
        a.type(R.id.input_weight, "65")
        a.click(R.id.tv_commit)
        waitFor { a.result().isNotEmpty() }
        // 65 kg at 170 cm is 65 / 1.7² = 65 / 2.89 ≈ 22.49, shown as 22.5 in the Normal band; the
        // result text is the failure message.
        assertTrue(a.result(), a.result().startsWith("BMI: 22.5\n") && a.result().contains("Category: Normal"))
        // picking a standard clears the result instead of failing
        a.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(a.viewModel.menuItems[1])))
        assertEquals("", a.result())
        // the next start shows the stored height and weight in their own fields
        waitFor { runBlocking { BodyMassIndexRepo().observeWeight().first() } == "65" }
        val b = Robolectric.buildActivity(BodyMassIndexActivity::class.java).setup().get()
        // The fields fill after the screen starts, so the height is awaited first.
        waitFor { b.requireViewById<CustomInputView>(R.id.input_height).getInputText().isNotEmpty() }
        assertEquals("170", b.requireViewById<CustomInputView>(R.id.input_height).getInputText())
        assertEquals("65", b.requireViewById<CustomInputView>(R.id.input_weight).getInputText())
    }

    @Test
    fun zodiacIsCountedFromTheRatOf1900() {
        val a = ToolScreen.start<FindZodiacActivity>(3003)
        a.onCall(DialogEvent.PositiveDateTimePickerEvent("", EaseDateTimeEntity(1990, 1, 1, 0, 0, 0)))
        a.click(R.id.btn_done)
        // 1990 − 1900 = 90 and 90 mod 12 = 6; counting from Rat as 0 gives Rat, Ox, Tiger, Rabbit,
        // Dragon, Snake, Horse.
        assertEquals("1990 is a year of the Horse", a.result())
    }

    @Test
    fun findDateCountsDaysBetweenAndAddsDays() {
        val zone = TimeZone.getDefault()
        // UTC keeps the day count free of any zone offset; the finally block restores the old zone
        // for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val a = ToolScreen.start<FindDateActivity>(3004)
            // The dialog tag tells the screen which date the pick sets: first the start, then the
            // end.
            a.onCall(DialogEvent.PositiveDateTimePickerEvent("start_time_dialog", EaseDateTimeEntity(2024, 1, 1, 0, 0, 0)))
            a.onCall(DialogEvent.PositiveDateTimePickerEvent("start_end_dialog", EaseDateTimeEntity(2024, 3, 1, 0, 0, 0)))
            a.click(R.id.tv_commit)
            // 2024 is a leap year, so January's 31 days and February's 29 make 60.
            assertEquals("From 2024年01月01日 to 2024年03月01日: 60 days", a.result())
            // date + N days, far past what seconds in an Int can hold
            a.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(a.viewModel.menuItems[1])))
            assertEquals(View.GONE, a.requireViewById<View>(R.id.btn_end_date).visibility)
            // 30000 days are 2,592,000,000 seconds, above Int's maximum of 2,147,483,647.
            a.type(R.id.input_day, "30000")
            a.click(R.id.tv_commit)
            // The expected date uses the same pattern the screen prints.
            val date = LocalDate.of(2024, 1, 1).plusDays(30000).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"))
            assertEquals("2024年01月01日 plus 30000 days is $date", a.result())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun letterCaseFollowsTheMode() {
        val a = ToolScreen.start<ConvertLetterActivity>(3005)
        a.type(R.id.input_letter, "Hello World 1")
        a.click(R.id.btn_done)
        waitFor { a.result().isNotEmpty() }
        // The starting mode lowers the letters; digits and spaces pass through.
        assertEquals("hello world 1", a.result())
        a.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(a.viewModel.modes[2])))
        a.click(R.id.btn_done)
        waitFor { a.result().isNotEmpty() }
        // The third mode swaps the case of each letter.
        assertEquals("hELLO wORLD 1", a.result())
    }

    @Test
    fun rmbAmountsAreWrittenInCapitalNumerals() {
        val a = ToolScreen.start<ConvertRMBActivity>(3006)
        // A run of zeros inside an amount is written as one 零, and an amount below one yuan starts
        // at 角.
        for ((amount, words) in listOf("1005.25" to "壹仟零伍元贰角伍分", "100010000" to "壹亿零壹万元", "0.5" to "伍角")) {
            a.type(R.id.input_num, amount)
            // Typing a new amount clears the previous result before the click.
            assertEquals("", a.result())
            a.click(R.id.tv_commit)
            waitFor { a.result().isNotEmpty() }
            assertEquals(words, a.result())
        }
        // Once a result is shown, its copy button is visible.
        assertEquals(View.VISIBLE, a.requireViewById<CustomResultView>(R.id.tv_result).copyView.visibility)
    }

    @Test
    fun decimalIsConvertedToThePickedBase() {
        val a = ToolScreen.start<ConvertDecimalActivity>(3007)
        a.type(R.id.input_decimal, "255")
        a.click(R.id.btn_done)
        // With no base picked yet the conversion is refused.
        assertEquals(text(R.string.toast_action_unavailable), toast())
        a.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(a.viewModel.modes[2])))
        assertEquals(text(R.string.convert_decimal_mode_3), a.requireViewById<TextView>(R.id.tv_select_content).text.toString())
        a.click(R.id.btn_done)
        // 255 in base 16 is ff, in lower case.
        assertEquals("ff", a.result())
        // text that is no whole number gets the same toast and keeps the last result
        ShadowToast.reset()
        a.type(R.id.input_decimal, "1.5")
        a.click(R.id.btn_done)
        assertEquals(text(R.string.toast_action_unavailable), toast())
        assertEquals("ff", a.result())
    }

    @Test
    fun textIsReversed() {
        val a = ToolScreen.start<ConvertTextOrderActivity>(3008)
        a.type(R.id.input_text, "abc 12")
        a.click(R.id.tv_commit)
        waitFor { a.result().isNotEmpty() }
        // Reversed character by character, spaces included.
        assertEquals("21 cba", a.result())
    }

    @Test
    fun randomStringsAreDistinctAndAnImpossibleRequestIsRefused() {
        val a = ToolScreen.start<CreateRandomActivity>(3009)
        a.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(MenuItemEntity(101, "a-z"), MenuItemEntity(103, "0-9"))))
        a.type(R.id.input_char_code, "4")
        a.type(R.id.input_group_code, "3")
        a.click(R.id.btn_submit)
        waitFor { a.result().isNotEmpty() }
        // Three groups of four characters, each bracketed and followed by a space.
        assertTrue(a.result(), Regex("(\\[[a-z0-9]{4}] ){3}").matches(a.result()))
        // Counting distinct groups after splitting on spaces shows none repeats.
        assertEquals(3, a.result().split(" ").filter { it.isNotEmpty() }.toSet().size)
        // ten digits make only ten strings of one character
        a.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(MenuItemEntity(103, "0-9"))))
        a.type(R.id.input_char_code, "1")
        a.type(R.id.input_group_code, "11")
        a.click(R.id.btn_submit)
        // Eleven groups are asked for, one more than can be distinct, so the request ends in the
        // toast.
        waitFor { toast() == text(R.string.toast_action_unavailable) }
    }

    @Test
    fun colourIsShownInEveryFormatInItsOwnRow() {
        val a = ToolScreen.start<ConvertColorActivity>(3010)
        a.type(R.id.input_color, "#80FF0000")
        // The colour converts as it is typed, with no click; idling lets the rows update.
        ToolScreen.idle()
        fun row(id: Int) = a.requireViewById<TextView>(id).text.toString()
        assertEquals("A:(128), R:(255), G:(0), B:(0)", row(R.id.tv_argb))
        assertEquals("H:(0°), S:(100%), V:(100%)", row(R.id.tv_hsv))
        assertEquals("C:(0%), M:(100%), Y:(100%), K:(0%)", row(R.id.tv_cmyk))
        // Inversion keeps alpha 0x80 and takes each channel from 255: red 255 becomes 0, green and
        // blue 0 become 255.
        assertEquals("#8000FFFF", row(R.id.tv_inversion))
        a.click(R.id.btn_cmyk)
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The CMYK button copies that row's text to the clipboard.
        assertEquals(row(R.id.tv_cmyk), clip.primaryClip!!.getItemAt(0).text.toString())
        // G is no hex digit, so the text is refused with the toast.
        a.type(R.id.input_color, "#GG0000")
        ToolScreen.idle()
        assertEquals(text(R.string.toast_action_unavailable), toast())
    }

    @Test
    fun colourBlindnessAsksTenPlatesThenScoresAndRetests() {
        val a = ToolScreen.start<ColorBlindnessActivity>(3011)
        val vm = a.viewModel
        val buttons = listOf(R.id.btn_item_1, R.id.btn_item_2, R.id.btn_item_3, R.id.btn_item_4)
        for (plate in 1..10) {
            // A plate is ready when the list holds that many topics and the options are set.
            waitFor { vm.topicList.size == plate && vm.optionsLive.value != null }
            assertEquals("Submit ($plate/10)", a.requireViewById<TextView>(R.id.btn_submit).text.toString())
            assertEquals(4, buttons.map { a.requireViewById<TextView>(it).text.toString() }.toSet().size)
            val answer = vm.topicList.last().number
            // The right answer is the latest topic's number, found among the buttons by text.
            a.click(buttons.first { a.requireViewById<TextView>(it).text.toString() == answer })
            a.click(R.id.btn_submit)
        }
        ToolScreen.idle()
        assertEquals(10, vm.topicList.size)
        // After ten plates the score shows in a TipsDialog tagged with the activity's name, and
        // the submit button turns into retest.
        assertTrue(a.supportFragmentManager.findFragmentByTag("ColorBlindnessActivity") is TipsDialog)
        assertEquals(text(R.string.btn_retest), a.requireViewById<TextView>(R.id.btn_submit).text.toString())
        // The dialog's negative event starts the retest: one new plate, index at 2.
        a.onCall(DialogEvent.NegativeEvent("ColorBlindnessActivity"))
        waitFor { vm.topicList.size == 1 && vm.topicIndex == 2 }
        // every plate offers four different numbers
        for (plate in 2..60) {
            // Each call adds one plate; running to 60 checks many option sets.
            vm.initTopic()
            waitFor { vm.topicList.size == plate }
            assertEquals(4, vm.optionsLive.value!!.map { it.text }.toSet().size)
        }
    }
}
