// Replaces com.flask.colorpicker.slider.AlphaSlider (QuadFlask colorpicker, served by no registry): sets the alpha of the picked colour.
package com.flask.colorpicker.slider

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

class AlphaSlider(context: Context, attrs: AttributeSet? = null) : AbsSlider(context, attrs) {

    override fun valueOf(color: Int): Float = Color.alpha(color) / 255f

    override fun ends(color: Int): IntArray = intArrayOf(color and 0x00FFFFFF, color or (0xFF shl 24))
}
