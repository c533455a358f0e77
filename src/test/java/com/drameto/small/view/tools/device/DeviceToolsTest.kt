/*
 * Exercises the device tools under Robolectric: the light meter, device info, metal detector,
 * level, vibration and wallpaper screens, each opened through ToolScreen after the app has
 * started. Sensors are faked. A test registers a sensor with the shadow SensorManager before
 * starting the screen, then pushes readings through send. send delivers each reading to that
 * sensor's listeners and idles the main looper before anything is asserted. Results are read back
 * from the dial, the result view, started intents, the shadow vibrator and files on disk.
 */
package com.drameto.small.view.tools.device

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.custom.CustomLevelView
import com.drameto.small.view.tools.DeviceEditRootActivity
import com.drameto.small.view.tools.NoteDevOther.dial
import com.drameto.small.view.tools.NoteDevOther.text
import com.drameto.small.view.tools.NoteDevOther.toast
import com.drameto.small.view.tools.ToolScreen
import com.drameto.small.view.tools.ToolScreen.click
import com.drameto.small.view.tools.ToolScreen.result
import com.drameto.small.view.tools.ToolScreen.type
import com.drameto.small.view.tools.ToolScreen.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVibrator
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.hypot

@RunWith(RobolectricTestRunner::class)
class DeviceToolsTest {

    private val sensors get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))

    /**
     * Registers the sensor before the screen starts; the light meter test without it shows the
     * screen then reports the missing sensor and listens to nothing.
     */
    private fun sensor(type: Int) = SensorBuilder.newBuilder().setType(type).build().also { sensors.addSensor(it) }

    private fun send(sensor: Sensor, vararg values: Float) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).setTimestamp(1).build(), sensor)
        // Idling runs whatever the delivery queued on the main thread, so the dial and result are
        // current when send returns.
        ToolScreen.idle()
    }

    @Test
    fun lightMeterShowsLuxWithItsBandAndOpensTheDescription() {
        val light = sensor(Sensor.TYPE_LIGHT)
        val a = ToolScreen.start<IlluminationActivity>(5001)
        assertTrue(sensors.hasListener(a, light))
        send(light, 120.6f)
        // 120.6 lux is shown as "120": the fraction is dropped, not rounded.
        assertEquals("120", dial(a, R.id.custom_dial))
        assertEquals(text(R.string.device_illumination_result, "120", text(R.string.device_illumination_desc_sub_4)), a.result())
        send(light, 151f)
        // 151 lux falls into the next band, so a band edge lies between 120 and 151.
        assertTrue(a.result().endsWith(text(R.string.device_illumination_desc_sub_5)))
        a.click(R.id.btn_title_action_3)
        // The third title action starts the description screen; the shadow records the intent
        // instead of launching it, so the page is built from it by hand.
        val desc = shadowOf(a).nextStartedActivity
        assertEquals(IlluminationDescActivity::class.java.name, desc.component!!.className)
        val page = Robolectric.buildActivity(IlluminationDescActivity::class.java, desc).setup().get()
        assertEquals(text(R.string.illumination_desc), page.requireViewById<TextView>(R.id.tv_title_text).text.toString())
    }

    @Test
    fun withoutTheSensorTheLightMeterSaysSoAndListensToNothing() {
        // No light sensor is registered here, so the screen toasts that it is missing and leaves
        // no listener behind.
        ToolScreen.start<IlluminationActivity>(5001)
        assertEquals(text(R.string.device_illumination_1), toast())
        assertTrue(sensors.listeners.isEmpty())
    }

    @Test
    fun deviceInfoListsTheDevicesRows() {
        ShadowBuild.setBrand("Acme")
        ShadowBuild.setModel("Rocket 7")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val a = ToolScreen.start<DeviceInfoActivity>(5002)
        val rv = a.requireViewById<RecyclerView>(R.id.rv_device_info)
        // The rows arrive off the main thread; waitFor idles and polls until the adapter has
        // items.
        waitFor { rv.adapter!!.itemCount > 0 }
        // A tall layout makes the RecyclerView bind enough rows as children for every checked
        // title to be present.
        rv.layout(0, 0, 1000, 10000)
        // Children without a title view are skipped; the rest map title text to the subtitle in
        // the same parent.
        val rows = (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tv_device_info_title) }
            .associate { it.text.toString() to (it.parent as View).requireViewById<TextView>(R.id.tv_device_info_subtitle).text.toString() }
        assertEquals("Acme", rows[text(R.string.device_brand)])
        assertEquals("Rocket 7", rows[text(R.string.device_model)])
        // The SDK row shows the level Robolectric runs at, 35 here.
        assertEquals("35", rows[text(R.string.android_sdk)])
        assertEquals(text(R.string.support), rows[text(R.string.nfc_support)])
        // Only plain NFC was declared, so host card emulation reads as not supported.
        assertEquals(text(R.string.not_supported), rows[text(R.string.hce_support)])
    }

    @Test
    fun metalDetectorShowsTheFieldAndFindsMetalFrom80MicroTesla() {
        val magnet = sensor(Sensor.TYPE_MAGNETIC_FIELD)
        val a = ToolScreen.start<MetalDetectorActivity>(5003)
        // A field of (30, 40, 0) µT has magnitude √(30² + 40²) = 50, below 80, so no metal.
        send(magnet, 30f, 40f, 0f)
        assertEquals("50", dial(a, R.id.custom_dial))
        assertEquals(text(R.string.device_metal_detector_no), a.result())
        // (48, 64, 0) gives exactly 80, and 80 already counts as metal.
        send(magnet, 48f, 64f, 0f)
        assertEquals("80", dial(a, R.id.custom_dial))
        assertEquals(text(R.string.device_metal_detector_yes), a.result())
    }

    @Test
    fun levelPlacesTheBubbleByTheTiltAndKeepsItInTheRing() {
        val accel = sensor(Sensor.TYPE_ACCELEROMETER)
        val magnet = sensor(Sensor.TYPE_MAGNETIC_FIELD)
        val a = ToolScreen.start<LevelActivity>(5004)
        val level = a.requireViewById<CustomLevelView>(R.id.custom_level)
        assertTrue(level.outerRadius > 0)
        val c = PointF(level.centerPoint.x, level.centerPoint.y)
        // A magnetic reading goes in before the first acceleration; with gravity along z the phone
        // lies flat and the bubble sits on the centre within half a pixel.
        send(magnet, 0f, 22f, -40f)
        send(accel, 0f, 0f, 9.81f)
        assertEquals(c.x, level.currentPoint!!.x, 0.5f)
        assertEquals(c.y, level.currentPoint!!.y, 0.5f)
        // centred: drawing it vibrates once, for 150 ms
        val vibrator = shadowOf(a.getSystemService(android.os.Vibrator::class.java)) as ShadowVibrator
        // Drawing into a 1×1 bitmap is enough to run the view's draw pass.
        level.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        assertEquals(150L, vibrator.milliseconds)
        // rolled right by atan2(3, 9.3): the bubble moves right by that angle's share of 90°
        send(accel, 3f, 0f, 9.3f)
        // Worked: atan2(3, 9.3) ≈ 0.312 rad ≈ 17.9°, about 0.199 of 90°, so x moves by about 0.2 ×
        // outerRadius while y stays.
        assertEquals(c.x + atan2(3.0, 9.3) / (PI / 2) * level.outerRadius, level.currentPoint!!.x.toDouble(), 0.5)
        assertEquals(c.y, level.currentPoint!!.y, 0.5f)
        // stood upright (pitch -90°): clamped to the ring, straight above the centre
        send(accel, 0f, 9.81f, 0.3f)
        val p = level.currentPoint!!
        // The distance from the centre is held at outerRadius − centerRadius instead of passing
        // beyond the ring; screen y grows downward, so a smaller y is above.
        assertEquals((level.outerRadius - level.centerRadius).toDouble(), hypot(p.x - c.x, p.y - c.y).toDouble(), 0.5)
        assertTrue(p.y < c.y)
    }

    @Test
    fun vibrateRunsContinuousOrIntermittentAndStops() {
        val a = ToolScreen.start<VibrateActivity>(5005)
        val vibrator = shadowOf(a.getSystemService(android.os.Vibrator::class.java)) as ShadowVibrator
        fun button() = a.requireViewById<TextView>(R.id.tv_commit).text.toString()
        // The start mode has no interval field.
        assertEquals(View.GONE, a.requireViewById<View>(R.id.input_interval).visibility)
        a.type(R.id.input_duration, "3")
        a.click(R.id.tv_commit)
        assertTrue(vibrator.isVibrating)
        // The duration is typed in seconds: "3" becomes 3000 ms.
        assertEquals(3000L, vibrator.milliseconds)
        assertEquals(text(R.string.vibrate_stop), button())
        a.click(R.id.tv_commit)
        assertTrue(vibrator.isCancelled)
        assertEquals(text(R.string.vibrate_start), button())
        // intermittent: the interval is asked for, then the pattern repeats until the duration ends
        a.onCall(DialogEvent.PositiveMenuPickerEvent("", listOf(a.viewModel.modes[1])))
        assertEquals(View.VISIBLE, a.requireViewById<View>(R.id.input_interval).visibility)
        a.click(R.id.tv_commit)
        assertEquals(text(R.string.toast_action_unavailable), toast())
        a.type(R.id.input_interval, "1")
        a.click(R.id.tv_commit)
        // The pattern is no delay, 1000 ms on, 1000 ms off, repeated from index 1 so the starting
        // wait is not replayed.
        assertArrayEquals(longArrayOf(0, 1000, 1000), vibrator.pattern)
        assertEquals(1, vibrator.repeat)
        assertEquals(text(R.string.vibrate_stop), button())
        // Three seconds of main-looper time reach the typed duration; then the vibration is
        // cancelled and the button resets.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(vibrator.isCancelled)
        assertEquals(text(R.string.vibrate_start), button())
    }

    @Test
    fun wallpaperIsAnOlderAndroidsToolItsSaveKeepsTheImageInPictures() {
        val menu = ToolScreen.start(DeviceEditRootActivity::class.java)
        // On 35 the menu hides the wallpaper entry and its divider while other entries such as
        // vibrate stay.
        assertEquals(View.GONE, menu.requireViewById<View>(R.id.btn_device_wallpaper).visibility)
        assertEquals(View.GONE, menu.requireViewById<View>(R.id.div_device_wallpaper).visibility)
        assertEquals(View.VISIBLE, menu.requireViewById<View>(R.id.btn_vibrate).visibility)
        // started directly on 35, it reads no wallpaper (WallpaperManager is not even asked)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val a = ToolScreen.start<WallpaperActivity>(5006)
        a.click(R.id.btn_save)
        assertEquals(null, a.requireViewById<ImageView>(R.id.iv_display).drawable)
        // an image shown (as on Android 12 and older) is saved by a long press
        val image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        // Setting the state directly puts the bitmap into the image view without reading any
        // wallpaper.
        a.viewModel.wallpaperState.value = image
        assertTrue(a.requireViewById<ImageView>(R.id.iv_display).performLongClick())
        val folder = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "WallpaperImage")
        // Saving finishes off the main thread; the success toast marks that the file has been
        // written.
        waitFor { toast() == text(R.string.toast_file_to_me_resources) }
        assertFalse(folder.listFiles().isNullOrEmpty())
    }
}
