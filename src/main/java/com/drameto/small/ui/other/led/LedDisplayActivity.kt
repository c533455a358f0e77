/*
 * Shows the saved title as large scrolling text that fills most of the screen height. initListener
 * reads the night, speed and title values from the "Led_Params" preferences into the marquee view.
 * applySystemBars makes the status bar transparent and scales the text to the display height.
 */
package com.drameto.small.ui.other.led

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.drameto.small.R
import com.drameto.small.base.BaseEaseActivity
import com.drameto.small.custom.CustomMarqueeView
import com.drameto.tools.ActivityTools
import com.drameto.tools.SPTools
import databinding.ActivityLedDisplayBinding

/**
 * Led显示屏.
 */

class LedDisplayActivity : BaseEaseActivity<ActivityLedDisplayBinding>() {

    companion object {
        const val NONE: Int = 0
    }

    override fun initListener(savedInstanceState: Bundle?) {
        val led_night = SPTools.getInstance("Led_Params").getInt("Led_Night", 201)
        // Only the value 201, which is also the default, gives the first colour pair; any other
        // stored value swaps text and background colours.
        if (led_night == 201) {
            viewBinding.customLed.setTextColor(-0x1000000)
            viewBinding.customLed.setBackgroundColor(-0x1)
        } else {
            viewBinding.customLed.setTextColor(-0x1)
            viewBinding.customLed.setBackgroundColor(-0x1000000)
        }

        val led_speed = SPTools.getInstance("Led_Params").getInt("Led_Speed", 102)
        // Speeds other than 101, 102 and 103 leave the view's existing speed mode in place.
        when (led_speed) {
            101 -> viewBinding.customLed.setSpeedMode(CustomMarqueeView.SpeedMode.FAST)
            102 -> viewBinding.customLed.setSpeedMode(CustomMarqueeView.SpeedMode.NORM)
            103 -> viewBinding.customLed.setSpeedMode(CustomMarqueeView.SpeedMode.SLOW)
        }

        viewBinding.customLed.setText(SPTools.getInstance("Led_Params").getString("Led_Title"))
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun applySystemBars(enabled: Boolean) {
        ActivityTools.setTransparentStatusBar(this)

        viewBinding.customLed.setSelected(true)

        val fro = viewBinding.customLed.paint.fontMetrics
        val odd = viewBinding.customLed.getTextSize()

        val single = fro.bottom - fro.top
        // multiple is line height over font size; for example, a 40 px font with 47 px from top to
        // bottom gives 1.175.
        val multiple = single / odd

        // 计算内容高度为屏幕高度的0.9倍
        val dis = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dis)
        // Dividing the target height by multiple gives the font size whose line height hits that
        // target. With a 1080 px display and multiple 1.175, this is 1080 × 0.9 / 1.175 ≈ 827 px,
        // and the line comes out about 972 px tall.
        val newSp = (dis.heightPixels * 0.9f / multiple)
        // newSp is already in pixels, so it is applied with the pixel unit and not scaled again.
        viewBinding.customLed.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSp)
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_led_display, null, false)
        val id = R.id.custom_led
        val customLed = ViewBindings.findChildViewById<CustomMarqueeView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return ActivityLedDisplayBinding(view as LinearLayoutCompat, customLed)
    }
}
