/*
 * Shows ambient light readings. The light sensor is looked up in applySystemBars, registered in
 * onResume and unregistered in onPause. Each reading moves the dial and becomes a lux value plus a
 * band description in the result view. If the device has no light sensor, the view model shows an
 * error and no listener is registered, because onResume registers only a non-null sensor. The menu
 * action opens IlluminationDescActivity.
 */
package com.drameto.small.ui.device.illumination

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import binding.IlluminationBinding
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomDialView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.CustomTitleView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.StringTools
import illuminationmodel.IlluminationViewModel

/**
 * desc  ：光感仪
 */
class IlluminationActivity : BaseActivity<IlluminationBinding, IlluminationViewModel>(), SensorEventListener {
    /**
     * Assigned in applySystemBars. onResume and onPause read it, so applySystemBars must run
     * before them or the lateinit access throws.
     */
    lateinit var sensorManager: SensorManager
    private var lightSensor: Sensor? = null
    override fun applySystemBars(enable: Boolean) {
        super.applySystemBars(enable)
        //获取环境光传感器
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        if (null == lightSensor) {
            viewModel.showError(R.string.device_illumination_1, true)
        }
    }

 override fun initData(savedInstanceState: Bundle?) {
     // Passes the "*" marker, the hint string and colorWarn to setTextHighLight, and shows the
     // returned text in the hint view.
     viewBinding.hint.text = StringTools.setTextHighLight(
         "*",
         StringTools.getString(R.string.device_illumination_2),
         R.color.colorWarn
     )
 }

 override fun initListener(savedInstanceState: Bundle?) {
 }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_illumination, null, false)
        // id always holds the last ID looked up, so when a lookup returns null the exception names
        // that view. For example, if the dial is found but the title is not, the message names
        // R.id.title.
        var id = R.id.custom_dial
        val dial = e_2.n(id, view) as CustomDialView?
        if (dial != null) {
            id = R.id.title
            // The title view is only checked for presence; it is not passed to the binding.
            if ((e_2.n(id, view) as CustomTitleView?) != null) {
                id = R.id.tv_result
                val result = e_2.n(id, view) as CustomResultView?
                if (result != null) {
                    id = R.id.tv_result_hint
                    val hint = e_2.n(id, view) as SmallTextView?
                    if (hint != null) {
                        return IlluminationBinding(view as LinearLayoutCompat, dial, result, hint)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<IlluminationViewModel> {
       return IlluminationViewModel::class.java
    }

    override fun onPause() {
        super.onPause()
        // Removes this listener from every sensor it was registered for, so no readings arrive
        // while paused; onResume registers it again.
        sensorManager.unregisterListener(this)

    }

    override fun onResume() {
        super.onResume()
        lightSensor?.also { light ->
            sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (null == event) {
            return
        }
        when (event.sensor.type) {
            Sensor.TYPE_LIGHT -> {
                // The lux reading is truncated to Int before banding. For example, 150.9 becomes
                // 150 and falls in 51..150, while 320.4 becomes 320 and falls in 301..1000. Values
                // above 1000, and any negative value, fall through to the last band.
                val value = event.values[0].toInt()
                viewBinding.dial.setCurrent(value)
                var environmentDesc = when (value) {
                    in 0..3 -> StringTools.getString(R.string.device_illumination_desc_sub_1)
                    in 4..10 -> StringTools.getString(R.string.device_illumination_desc_sub_2)
                    in 11..50 -> StringTools.getString(R.string.device_illumination_desc_sub_3)
                    in 51..150 -> StringTools.getString(R.string.device_illumination_desc_sub_4)
                    in 151..300 -> StringTools.getString(R.string.device_illumination_desc_sub_5)
                    in 301..1000 -> StringTools.getString(R.string.device_illumination_desc_sub_6)
                    else -> StringTools.getString(R.string.device_illumination_desc_sub_7)
                }
                val luxString = "$value"
                val text = StringTools.format(R.string.device_illumination_result, luxString, environmentDesc)


                // The same lux string is passed as the part to highlight in colorWarn inside the
                // formatted sentence.
                CustomResultView.showResult(viewBinding.result, StringTools.setTextHighLight(luxString, text, R.color.colorWarn))
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        startActivity(Intent(this, IlluminationDescActivity::class.java))
    }

}
