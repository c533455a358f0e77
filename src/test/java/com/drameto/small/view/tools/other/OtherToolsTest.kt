/*
 * Exercises four tools under Robolectric: the LED marquee, the wooden fish knocker, the decibel
 * meter and the reaction timer. Shadows stand in for the media player, the microphone and the
 * canvas. Each test drives its activity through clicks, typed input and dialog events sent
 * directly to onCall. It then checks both the screen and the values kept in DataStore-backed
 * repositories, often by building a second activity to see the stored values come back. waitFor
 * polls where the work finishes asynchronously, and idling ShadowLooper for a span of time stands
 * in for waiting where the app schedules on the main looper.
 */
package com.drameto.small.view.tools.other

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.widget.TextView
import com.drameto.dialog.entity.DialogEvent
import androidx.datastore.preferences.core.edit
import app.store.DataStores
import com.drameto.small.AppStart
import com.drameto.small.R
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomMarqueeView
import com.drameto.small.entity.AudioState
import com.drameto.small.repo.LedPrefs
import com.drameto.small.repo.ReactionRepo
import com.drameto.small.repo.WoodenFishRepo
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.view.tools.NoteDevOther.dial
import com.drameto.small.view.tools.NoteDevOther.text
import com.drameto.small.view.tools.NoteDevOther.toast
import com.drameto.small.view.tools.ToolScreen
import com.drameto.small.view.tools.ToolScreen.click
import com.drameto.small.view.tools.ToolScreen.result
import com.drameto.small.view.tools.ToolScreen.type
import com.drameto.small.view.tools.ToolScreen.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OtherToolsTest {

    private fun input(a: android.app.Activity, id: Int) = a.requireViewById<CustomInputView>(id).getInputText()
    private fun label(a: android.app.Activity, id: Int) = a.requireViewById<TextView>(id).text.toString()
    /**
     * Makes ShadowMediaPlayer report any data source as a 60 s clip with no preparation delay, so
     * every sound a tool plays can be prepared and start.
     */
    private fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }

    @Test
    fun ledStoresItsSettingsAndScrollsTheTextAtThatSpeed() {
        val a = ToolScreen.start<LedActivity>(6001)
        a.click(R.id.btn_open_led)
        // With the title still empty, the open button must start nothing.
        assertEquals(null, shadowOf(a).nextStartedActivity)
        a.type(R.id.input_title, "HELLO")
        // Items are chosen by position; the asserts below expect the third speed item to be stored
        // as 103 and the second mode item as 202.
        a.onCall(DialogEvent.PositiveMenuPickerEvent("speed_dialog", listOf(a.viewModel.speedItems[2])))
        a.onCall(DialogEvent.PositiveMenuPickerEvent("night_dialog", listOf(a.viewModel.modeItems[1])))
        a.click(R.id.btn_open_led)
        val display = shadowOf(a).nextStartedActivity
        // The title reaches LedPrefs asynchronously, so it is polled; speed and mode are then read
        // once.
        waitFor { runBlocking { LedPrefs().observeTitle().first() } == "HELLO" }
        assertEquals(103, runBlocking { LedPrefs().observeSpeed().first() })
        assertEquals(202, runBlocking { LedPrefs().observeNightMode().first() })
        // The display is built from the intent captured when the open button was clicked the
        // second time.
        val d = Robolectric.buildActivity(LedDisplayActivity::class.java, display).setup().get()
        val marquee = d.requireViewById<CustomMarqueeView>(R.id.custom_led)
        // the text and its night-mode colour come by separate observers
        waitFor { marquee.text.toString() == "HELLO" && marquee.currentTextColor == Color.WHITE }
        // The display must request landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, d.requestedOrientation)
        // each frame moves the text 3 px (slow) to the left
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        marquee.draw(canvas)
        marquee.draw(canvas)
        // ShadowCanvas records drawText calls in order, so the drop in x between two consecutive
        // draws is the marquee's step per frame: here x falls by 3.
        val frames = shadowOf(canvas).run { listOf(getDrawnTextEvent(0), getDrawnTextEvent(1)) }
        assertEquals("HELLO", frames[0].text)
        assertEquals(3f, frames[0].x - frames[1].x)
        // the form opens with the stored values
        val b = Robolectric.buildActivity(LedActivity::class.java).setup().get()
        // A fresh form must read the stored title and mode back before its speed title is checked.
        waitFor { input(b, R.id.input_title) == "HELLO" && b.viewModel.selectedMode.value != null }
        // speedItems[2], picked earlier, is the one titled led_speed_3.
        assertEquals(text(R.string.led_speed_3), b.viewModel.selectedSpeed.value!!.title)
    }

    @Test
    fun woodenFishKnocksWithTheSoundAtEachSpacingUntilStopped() {
        sounds()
        val a = ToolScreen.start<WoodenFishActivity>(6002)
        // A first session opens with length 10 and spacing 2.
        waitFor { input(a, R.id.input_time) == "10" && input(a, R.id.input_space) == "2" }
        var knocks = 0
        // Each switch of the sound player into PLAYING counts as one knock.
        a.viewModel.soundPlayer.state.observeForever { if (it == AudioState.PLAYING) knocks++ }
        // Clearing the spacing makes submit refuse with the unavailable toast and start nothing.
        a.type(R.id.input_space, "")
        a.click(R.id.btn_submit)
        assertEquals(text(R.string.toast_action_unavailable), toast())
        a.type(R.id.input_time, "1")
        a.type(R.id.input_space, "3")
        a.click(R.id.btn_submit)
        assertEquals(text(R.string.wooden_fish_stop), label(a, R.id.btn_submit))
        // 7 s of main-looper time with spacing 3 must give exactly 3 knocks.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        assertEquals(3, knocks)
        a.click(R.id.btn_submit)
        assertEquals(text(R.string.wooden_fish_start), label(a, R.id.btn_submit))
        // After stop, a further 10 s must add no knock.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(3, knocks)
        // the next session starts from the stored length and spacing (opened once they are stored)
        waitFor { runBlocking { WoodenFishRepo.getTimeLength().first() == 1 && WoodenFishRepo.getTimeSpace().first() == 3 } }
        val b = Robolectric.buildActivity(WoodenFishActivity::class.java).setup().get()
        waitFor { input(b, R.id.input_time) == "1" && input(b, R.id.input_space) == "3" }
    }

    @Test
    fun decibelMeterShowsTheMicrophoneLevelAndAStopOutlivesPauseAndResume() {
        AppStart.start()
        // Recording audio needs this runtime permission; the test expects the button to switch to
        // its stop text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        var amplitude: Short = 1000
        // Every read fills the whole buffer with the same amplitude, so the mean square is exactly
        // amplitude², for example 1000² = 1,000,000.
        ShadowAudioRecord.setSourceProvider { object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                data.fill(amplitude, offset, offset + size); return size
            }
        } }
        // asSubclass throws ClassCastException unless the class registered for 6003 is
        // VolumeDetectionActivity or a subclass of it.
        val screen = Robolectric.buildActivity(ToolRegistry.findToolClass(6003).asSubclass(VolumeDetectionActivity::class.java)).setup()
        val a = screen.get()
        a.click(R.id.btn_launch)
        assertEquals(text(R.string.btn_volume_detection_stop), label(a, R.id.btn_launch))
        // a mean square of 1000² is 60 dB
        waitFor { a.viewModel.queryLiveData.value == 60 }
        assertEquals("60", dial(a, R.id.dial))
        assertEquals(text(R.string.volume_level_4), a.result())
        a.click(R.id.btn_launch)
        assertEquals(text(R.string.btn_volume_detection_start), label(a, R.id.btn_launch))
        // Waits for the repository queue to drain after stop, so no reading taken earlier can
        // arrive late.
        waitFor { a.viewModel.repository.queue.isEmpty() }
        // At amplitude 100 a live reading would be 10·log10(10,000) = 40. After pause and resume
        // the value must stay 60, which shows the stopped meter did not start again with the
        // lifecycle.
        amplitude = 100
        screen.pause().resume()
        // Sleeps in real time as well as idling the looper, so work not scheduled on the main
        // looper also gets 1.2 s to post a value.
        repeat(12) { Thread.sleep(100); ToolScreen.idle() }
        assertEquals(60, a.viewModel.queryLiveData.value)
        screen.pause().stop().destroy()
        // Clears the audio source provider so it does not carry into later tests.
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun reactionTimesGiveTheBestAndTheAverageOfEachMode() {
        sounds()
        AppStart.start()
        // the records start empty, and are left so (the store outlives the test)
        fun forget() = runBlocking {
            // Removes the visual and audio best and average keys from the shared store.
            DataStores.getFindDataStore2(RuntimeEnvironment.getApplication()).edit { p -> ReactionRepo.run {
                listOf(visualHighestKey, visualAverageKey, audioHighestKey, audioAverageKey).forEach { p.remove(it) } } }
        }
        forget()
        val a = ToolScreen.start<ReactionActivity>(6004)
        val region = a.requireViewById<TextView>(R.id.v_region)
        var sounds = 0
        a.viewModel.fileCache.state.observeForever { if (it == AudioState.PLAYING) sounds++ }
        fun tap() {
            // A single ACTION_DOWN counts as a tap here; no ACTION_UP is sent.
            region.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            ToolScreen.idle()
        }
        // the app times with the wall clock: the test waits for real after the cue
        fun round(ms: Long, hint: Int = R.string.reaction_sye_hint): Long {
            tap()
            assertEquals(text(hint), region.text.toString())
            tap() // before the cue: ignored
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            Thread.sleep(ms)
            tap()
            // Reads the first run of digits in the finish text as the measured time.
            val time = Regex("\\d+").find(region.text)!!.value.toLong()
            assertEquals(text(R.string.reaction_finish, "$time"), region.text.toString())
            assertTrue(time in ms..ms + 150)
            return time
        }
        fun best(ms: Long) = text(R.string.reaction_personal_best, "$ms")
        fun average(ms: Long) = text(R.string.reaction_average_speed, "$ms")
        // The headphone tip is hidden in the visual mode.
        assertEquals(android.view.View.INVISIBLE, a.requireViewById<TextView>(R.id.tv_tips).visibility)
        val first = round(250)
        val second = round(350)
        // The average uses integer division, for example (260 + 360) / 2 = 310.
        waitFor { label(a, R.id.tv_average) == average((first + second) / 2) }
        // The best is the shorter time, and the first round slept the shorter 250 ms.
        assertEquals(best(first), label(a, R.id.tv_highest))
        // the audio test has its own records, and shows the headphone tip
        a.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(a.viewModel.menuItems[1])))
        assertEquals(android.view.View.VISIBLE, a.requireViewById<TextView>(R.id.tv_tips).visibility)
        val audio = round(400, R.string.reaction_volume_hint)
        // The audio round plays its cue exactly once.
        assertEquals(1, sounds)
        waitFor { label(a, R.id.tv_highest) == best(audio) && label(a, R.id.tv_average) == average(audio) }
        // The audio round must leave the stored visual average untouched.
        assertEquals((first + second) / 2, runBlocking { ReactionRepo().visualAverageFlow().first() })
        a.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(a.viewModel.menuItems[0])))
        // Switching back to visual must show the visual records again.
        waitFor { label(a, R.id.tv_highest) == best(first) }
        // ten results at most: the oldest goes, and the average is that of the last ten
        val store = DataStores.getFindDataStore2(RuntimeEnvironment.getApplication())
        // Seeds the visual history as text holding ten values: 1000 followed by nine 100s.
        runBlocking { store.edit { it[ReactionRepo.visualAverageKey] = "[1000" + ",100".repeat(9) + "]" } }
        val last = round(250)
        // The 1000 is dropped: 9 × 100 = 900 plus the new time, over 10. For example, a new time
        // of 260 gives 1160 / 10 = 116.
        waitFor { label(a, R.id.tv_average) == average((900 + last) / 10) }
        // The stored history keeps the newest last and still holds ten entries.
        assertEquals("[100,100,100,100,100,100,100,100,100,$last]", runBlocking { store.data.first()[ReactionRepo.visualAverageKey] })
        // Removes the keys again, since the store outlives the test.
        forget()
    }
}
