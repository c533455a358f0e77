/*
 * Reads the ambient light sensor and pushes each reading into the view model, whose LiveData
 * streams then drive the dial, the hint text and the highlighted result. applyStatusBarStyle looks
 * the sensor up and shows a message when the device has none. onResume registers this activity as
 * listener only when a sensor was found, and onPause unregisters it, so readings arrive only
 * between those two callbacks. initViews wires the title bar's info action.
 */
package com.drameto.small.view.tools.device

import android.content.Context
import android.text.SpannableString
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.binding2.IlluminationBinding
import app.ui.ClickHandler
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomResultView
import com.drameto.small.viewmodel.DeviceIlluminationViewModel

/**
 * 光照强度
 */
class IlluminationActivity : SmallBaseActivity<IlluminationBinding, DeviceIlluminationViewModel>(),
    SensorEventListener {

    /**
     * 传感器管理器
     */
    private lateinit var mSensorManager: SensorManager

    /**
     * 光照传感器
     */
    private var lightSensor: Sensor? = null

    override fun createBinding(): IlluminationBinding {
        return IlluminationBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<DeviceIlluminationViewModel> =
        DeviceIlluminationViewModel::class.java

    override fun getTitleResId(): Int = R.string.device_illumination

    override fun initViews(binding: IlluminationBinding, viewModel: DeviceIlluminationViewModel) {
        setTitleAction3(R.drawable.icon_info) {
            // 打开光照强度说明页
            ClickHandler(this@IlluminationActivity, 0).onClick(it)
        }
    }

    override fun bindEvents(binding: IlluminationBinding, viewModel: DeviceIlluminationViewModel) {
        viewModel.run {
            hintLiveData.observe(this@IlluminationActivity) {
                getViewBinding().tvResultHint.text = it
            }
            textLiveData.observe(this@IlluminationActivity) {
                binding.customDial.setCurrent(it)
            }
            textHighlight.observe(this@IlluminationActivity) {
                // The highlight value must be a SpannableString, or this cast throws.
                CustomResultView.setSpannedResult(binding.tvResult, it as SpannableString)
            }
        }
    }

    override fun applyStatusBarStyle(binding: IlluminationBinding, viewModel: DeviceIlluminationViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // 获取设备的光照传感器
        lightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        // Without a sensor, lightSensor stays null, which keeps onResume from registering, so the
        // dial never moves.
        if (lightSensor == null) {
            getViewModel().showMessage(R.string.device_illumination_1)
        }
    }

    override fun onPause() {
        super.onPause()
        // 取消监听传感器数据
        mSensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (lightSensor != null) {
            mSensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // The light sensor's first value is illuminance in lux. Events from other sensor types and
        // events with an empty values array are dropped.
        if (event != null && event.sensor.type == Sensor.TYPE_LIGHT && event.values.isNotEmpty()) {
            // toInt truncates, so 123.9 lux becomes 123. Setting value requires the main thread,
            // and registerListener without a Handler delivers events there. The textLiveData
            // observer in bindEvents then moves the dial.
            getViewModel().textLiveData.value = event.values[0].toInt()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {

        const val DEFAULT_VALUE3 = 0x00

    }

}
