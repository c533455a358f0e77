/*
 * Reads the magnetic field sensor and shows the field strength on a dial, reporting metal when the
 * strength reaches a threshold. The sensor manager and sensor are looked up in applySystemBars,
 * which must run before onResume registers the listener and onPause unregisters it. If the device
 * has no magnetic sensor, a toast is shown and nothing is registered. Each reading goes through
 * onSensorChanged, which updates the dial and result text and uses metalDetected to vibrate once
 * per rise above the threshold rather than on every reading.
 */
package com.drameto.small.ui.device.metal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import binding.MetalDetectorBinding
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomDialView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.DeviceTools
import com.drameto.tools.StringTools
import e0.a_2
import kotlin.math.sqrt
import viewmodel.MetalDetectorViewModel

/**
 * 金属探测器<br></br>
 */
class MetalDetectorActivity : BaseActivity<MetalDetectorBinding, MetalDetectorViewModel>(),
    SensorEventListener {

    /**
     * Assigned in applySystemBars; onPause reads it without a check, so reading it before that
     * assignment throws.
     */
    private lateinit var mSensorManager: SensorManager
    /**
     * Null when the device has no magnetic field sensor, in which case onResume registers nothing.
     */
    private var sensor: Sensor? = null

    /**
     * 是否发现了金属
     */
    private var metalDetected = false

    override fun getViewModelClass(): Class<MetalDetectorViewModel> {
        return MetalDetectorViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.tvResultHint.text = StringTools.setTextHighLight(
            "*", StringTools.getString(R.string.device_metal_detector_hint), R.color.colorWarn
        )
    }

    override fun initListener(savedInstanceState: Bundle?) {

    }

    override fun applySystemBars(lightIcon: Boolean) {
        super.applySystemBars(lightIcon)

        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        if (sensor == null) {
            viewModel.showToast(R.string.sensor_defect_error, true)
        }
    }

    override fun onCreateViewBinding(): a_2 {
        val inflate = layoutInflater.inflate(R.layout.activity_metal_detector, null, false)
        // 查找必需的子视图，缺失时抛出异常
        var id = R.id.custom_dial
        val customDial = e_2.n(id, inflate) as CustomDialView?
        if (customDial != null) {
            id = R.id.tv_result
            val tvResult = e_2.n(id, inflate) as CustomResultView?
            if (tvResult != null) {
                id = R.id.tv_result_hint
                val tvResultHint = e_2.n(id, inflate) as SmallTextView?
                if (tvResultHint != null) {
                    return MetalDetectorBinding(
                        inflate as LinearLayoutCompat,
                        customDial,
                        tvResult,
                        tvResultHint
                    )
                }
            }
        }
        // id still holds the ID of the lookup that came back null, so the message names the first
        // missing view.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()

        mSensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()

        sensor?.let {
            mSensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return

        when (event.sensor.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> {
                val values = event.values
                // x，y，z三个方向上的磁场值
                val x = values[0].toDouble()
                val y = values[1].toDouble()
                val z = values[2].toDouble()
                // 地磁强度
                val sqrt = sqrt(x * x + y * y + z * z)
                // Truncated toward zero, so 79.9 becomes 79 and is still below the threshold.
                val wa = sqrt.toInt()
                binding.customDial.setCurrent(wa)
                val result: String
                // A truncated magnitude of 80 or more counts as detected; 79 does not.
                if (wa >= 80) {
                    if (!metalDetected) {
                        metalDetected = true
                        DeviceTools.setVibrate(150)
                    }
                    result = StringTools.getString(R.string.device_metal_detector_yes)
                } else {
                    metalDetected = false
                    result = StringTools.getString(R.string.device_metal_detector_no)
                }
                binding.tvResult.showResult(result, false)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
