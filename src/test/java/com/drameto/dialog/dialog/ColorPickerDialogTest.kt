/*
 * Checks that the colour picker's positive button reports the chosen colour split into red, green,
 * blue and alpha, first for the preset colour and then after touches on the colour wheel and the
 * alpha slider.
 */
package com.drameto.dialog.dialog

import android.widget.TextView
import com.drameto.dialog.DialogHost
import com.drameto.dialog.R
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.idle
import com.drameto.dialog.touch
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.slider.AlphaSlider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorPickerDialogTest {

    @Test
    fun sendsTheChannelsOfThePickedColour() {
        val host = DialogHost.start()
        host.answer = false
        // 0x80FF0000 is ARGB: alpha 0x80 = 128, red 0xFF = 255, green and blue 0, which gives the
        // 255, 0, 0, 128 expected below.
        val dialog = ColorPickerDialog.Builder().setDefaultSelectColor(0x80FF0000.toInt())
            .show(host.supportFragmentManager, "colour")
        idle()
        val view = dialog.requireView()
        val positive = view.requireViewById<TextView>(R.id.btn_positive)
        positive.performClick()
        assertEquals(DialogEvent.PositiveColorPickerEvent("colour", 255, 0, 0, 128), host.events.first())

        // the centre of the wheel is white; the right end of the alpha slider is opaque
        val picker = view.requireViewById<ColorPickerView>(R.id.picker_color)
        picker.touch(picker.width / 2f, picker.height / 2f)
        val alpha = view.requireViewById<AlphaSlider>(R.id.v_alpha_slider)
        // Drags from the slider's left edge to its right edge at mid height.
        alpha.touch(0f, alpha.height / 2f, alpha.width.toFloat(), alpha.height / 2f)
        positive.performClick()
        assertEquals(DialogEvent.PositiveColorPickerEvent("colour", 255, 255, 255, 255), host.events.last())
    }
}
