/*
 * Turns accelerometer and magnetometer readings into a bubble position for a spirit-level view.
 * onSensorChanged keeps the latest copy of each sensor's values and derives a rotation matrix and
 * orientation angles from them. It then maps pitch and roll onto an offset from the view's centre,
 * clamps that offset to the circle the bubble may occupy, and redraws. Sensors are looked up in
 * applyStatusBarStyle, listeners are registered only when both sensors exist, and onPause removes
 * them.
 */
package com.drameto.small.view.tools.device

import android.content.Context
import android.graphics.PointF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.binding2.LevelBinding
import app.ui.RunnableTask
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.DeviceLevelViewModel
import com.drameto.tools.ThreadTools
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * 水平仪
 */
class LevelActivity : SmallBaseActivity<LevelBinding, DeviceLevelViewModel>(), SensorEventListener {

    /**
     * 传感器管理器
     */
    private lateinit var mSensorManager: SensorManager

    /**
     * 传感器
     */
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    /**
     * 加速度与地磁数据
     */
    private var gravity = FloatArray(3)
    /**
     * These hold the latest raw readings. Each is replaced by a clone of an event's values, so the
     * pair used in a calculation can come from different events.
     */
    private var geomagnetic = FloatArray(3)

    /**
     * 旋转矩阵与方向角
     */
    private val rotationMatrix = FloatArray(9)
    /**
     * These are reused buffers: 9 entries for the 3x3 rotation matrix and 3 for azimuth, pitch and
     * roll in radians.
     */
    private val orientationAngles = FloatArray(3)

    override fun createBinding(): LevelBinding {
        return LevelBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<DeviceLevelViewModel>? =
        DeviceLevelViewModel::class.java

    override fun getTitleResId(): Int = R.string.device_level

    override fun initViews(binding: LevelBinding, viewModel: DeviceLevelViewModel) {
        // Registration happens only if both sensors were already looked up, because the
        // orientation calculation mixes both readings.
        if (accelerometer != null && magnetometer != null) {
            mSensorManager.registerListener(
                this,
                accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            mSensorManager.registerListener(
                this,
                magnetometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            ThreadTools.mainHandler.post(RunnableTask(this, 0))
            // A single redraw of the level view is scheduled one second after the posted task.
            ThreadTools.mainHandler.postDelayed({
                getViewBinding().levelView.invalidate()
            }, 1000L)
        }
    }

    override fun bindEvents(binding: LevelBinding, viewModel: DeviceLevelViewModel) {
        viewModel.run {
            hintLiveData.observe(this@LevelActivity) {
                binding.tvResultHint.text = it
            }
        }
    }

    override fun applyStatusBarStyle(binding: LevelBinding, viewModel: DeviceLevelViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (accelerometer == null || magnetometer == null) {
            viewModel.showMessage(R.string.sensor_defect_error)
        }
    }

    override fun onPause() {
        super.onPause()
        // 取消监听传感器数据
        mSensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (accelerometer != null && magnetometer != null) {
            mSensorManager.registerListener(
                this,
                accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            mSensorManager.registerListener(
                this,
                magnetometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) {
            return
        }
        // 更新加速度和地磁感应数据
        when (event.sensor.type) {
            // The array is cloned because the framework may reuse an event's values array for
            // later events.
            Sensor.TYPE_ACCELEROMETER -> gravity = event.values.clone()
            Sensor.TYPE_MAGNETIC_FIELD -> geomagnetic = event.values.clone()
        }
        // 计算旋转矩阵
        SensorManager.getRotationMatrix(
            rotationMatrix,
            null,
            gravity,
            geomagnetic
        )
        // getOrientation fills orientationAngles from the rotation matrix computed just above:
        // index 0 is azimuth, 1 is pitch and 2 is roll, all in radians.
        SensorManager.getOrientation(
            rotationMatrix,
            orientationAngles
        )
        val azimuth = orientationAngles[0]
        val pitch = orientationAngles[1]
        // Roll is negated here, so together with the double minus below, x moves by
        // -orientationAngles[2] * scale.
        val roll = -orientationAngles[2]

        // 更新圆圈位置
        val customLevelView = getViewBinding().levelView
        // 小圆可移动的最大半径
        val radius = customLevelView.outerRadius - customLevelView.centerRadius
        // 倾斜角度（弧度）到移动距离的换算比例
        val scale = customLevelView.outerRadius / Math.toRadians(90.0)
        // 将设备的横向和纵向倾斜角度转换为水平仪表小圆在大圆中的位置
        val center = customLevelView.centerPoint
        // Subtracting a negated term is an addition, so x = center.x + roll * scale and y =
        // center.y + pitch * scale. Since scale = outerRadius / (π/2), a 90° tilt moves the bubble
        // by outerRadius. With outerRadius 200, scale ≈ 127.3, and a roll of 0.1 rad moves the
        // bubble about 12.7 to the right.
        val x = center.x - -(roll * scale)
        val y = center.y - -(pitch * scale)
        // 更新小圆的位置
        val point = PointF(x.toFloat(), y.toFloat())
        // The unclamped point is stored first. When it lies outside the allowed circle, the block
        // below writes the clamped coordinates into currentPoint.
        customLevelView.currentPoint = point
        // 限制小圆不超出大圆
        if ((point.x - center.x) * (point.x - center.x) + (point.y - center.y) * (point.y - center.y) - radius * radius > 0f) {
            // The test compares squared distances, and radius is outerRadius minus centerRadius.
            // For an offset of (300, 400) and radius 100, the distance 500 exceeds 100, the angle
            // is atan2(400, 300) ≈ 0.927 rad, and the point moves to offset (60, 80).
            var newAngle = atan2(
                (point.y - center.y).toDouble(),
                (point.x - center.x).toDouble()
            )
            // Adding 2π maps atan2's (-π, π] range to [0, 2π).
            if (newAngle < 0.0) {
                newAngle += 2 * PI
            }
            val newX = center.x + radius * cos(newAngle)
            val newY = center.y + radius * sin(newAngle)
            // A point exactly on the boundary keeps its unclamped value, because the test requires
            // strictly greater than zero.
            customLevelView.currentPoint!!.set(newX.toFloat(), newY.toFloat())
        }
        // 重绘水平仪表
        customLevelView.invalidate()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {

        const val DEFAULT_VALUE4 = 0x00

    }

}
