// Replaces com.flask.colorpicker.slider.LightnessSlider (QuadFlask colorpicker, served by no registry): sets the lightness (HSV value) of the picked colour.
package com.flask.colorpicker.slider

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

class LightnessSlider(context: Context, attrs: AttributeSet? = null) : AbsSlider(context, attrs) {

    override fun valueOf(color: Int): Float {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        return hsv[2]
    }

    override fun ends(color: Int): IntArray {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = 1f
        return intArrayOf(Color.BLACK, Color.HSVToColor(hsv))
    }
}
