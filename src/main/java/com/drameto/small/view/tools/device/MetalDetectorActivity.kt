/*
 * Shows the strength of the magnetic field as a dial value. Each magnetometer event is reduced to
 * the length of its three-axis vector and written to the view model, whose observers update the
 * dial, the hint and the result text. The sensor is looked up in applyStatusBarStyle, with an
 * error message when it is missing. It is registered in onResume only if found and unregistered in
 * onPause.
 */
package com.drameto.small.view.tools.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.binding2.MetalDetectorBinding
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.MetalDetectorViewModel
import kotlin.math.sqrt

/**
 * 金属检测
 */
class MetalDetectorActivity : SmallBaseActivity<MetalDetectorBinding, MetalDetectorViewModel>(),
    SensorEventListener {

    /**
     * 传感器管理器
     */
    private lateinit var mSensorManager: SensorManager

    /**
     * 传感器
     */
    private var magnetometer: Sensor? = null

    override fun createBinding(): MetalDetectorBinding {
        return MetalDetectorBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<MetalDetectorViewModel>? =
        MetalDetectorViewModel::class.java

    override fun getTitleResId(): Int = R.string.device_metal_detector

    override fun initViews(binding: MetalDetectorBinding, viewModel: MetalDetectorViewModel) {
    }

    override fun bindEvents(binding: MetalDetectorBinding, viewModel: MetalDetectorViewModel) {
        viewModel.run {
            hintLiveData.observe(this@MetalDetectorActivity) {
                binding.tvResultHint.text = it
            }
            textLiveData.observe(this@MetalDetectorActivity) {
                binding.customDial.setCurrent(it)
            }
            textHighlight.observe(this@MetalDetectorActivity) {
                // The highlight value must be a String, or the cast throws. Every update passes
                // false as the second argument.
                binding.tvResult.setResult(it as String, false)
            }
        }
    }

    override fun applyStatusBarStyle(
        binding: MetalDetectorBinding,
        viewModel: MetalDetectorViewModel
    ) {
        super.applyStatusBarStyle(binding, viewModel)
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        magnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // When no magnetometer exists, the field stays null and onResume never registers, so no
        // readings arrive.
        if (magnetometer == null) {
            getViewModel().showMessage(R.string.sensor_defect_error)
        }
    }

    override fun onPause() {
        super.onPause()
        mSensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (magnetometer != null) {
            mSensorManager.registerListener(
                this,
                magnetometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Only magnetic-field events are used. The first three values are read without a length
        // check, relying on the sensor's three-axis output.
        if (event != null && event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            val magneticFieldX = event.values[0].toDouble()
            val magneticFieldY = event.values[1].toDouble()
            val magneticFieldZ = event.values[2].toDouble()
            // Android reports the field per axis in microtesla. The magnitude is the Euclidean
            // norm truncated by toInt, so (30, 40, 0) gives 50 and (1.5, 2, 0) gives 2.
            val magnitude =
                sqrt(magneticFieldX * magneticFieldX + magneticFieldY * magneticFieldY + magneticFieldZ * magneticFieldZ).toInt()
            // The textLiveData observer registered in bindEvents passes this value to customDial.
            getViewModel().textLiveData.value = magnitude
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {

        const val DEFAULT_VALUE5 = 0x00

    }

}
