/*
 * Drives a bubble level from the accelerometer and magnetometer. Both sensors are looked up in
 * applySystemBars, registered in initListener and onResume, and unregistered in onPause. Each
 * reading replaces the stored gravity or geomagnetic vector. Both vectors are then combined into a
 * rotation matrix and orientation angles, whose pitch and negated roll move the bubble of
 * CustomLevelView. The bubble is kept inside the dial and the view is redrawn. If either sensor is
 * missing, the view model shows an error and no listener is registered.
 */
package com.drameto.small.ui.device.level

import android.content.Context
import android.graphics.PointF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.LevelBinding
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomLevelView
import com.drameto.small.custom.CustomTitleView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import levelmodel.LevelViewModel
import task.DelayedActivityTask

class LevelActivity : BaseActivity<LevelBinding, LevelViewModel>(), SensorEventListener {
    companion object {
        const val defaultState = 0
    }

    lateinit var sensorManager: SensorManager
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    /**
     * Latest reading of each sensor. Every event overwrites one of them, and every event
     * recomputes orientation from both.
     */
    private var gravityValues = FloatArray(3)
    private var geomagneticValues = FloatArray(3)

    /**
     * Output buffers reused on each event; getRotationMatrix and getOrientation fill them in
     * place.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)


    override fun applySystemBars(enable: Boolean) {
        super.applySystemBars(enable)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (null == accelerometer || null == magnetometer) {
            viewModel.showError(R.string.sensor_defect_error, true)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.hintText.text = StringTools.setTextHighLight(
            "*",
            StringTools.getString(R.string.device_level_hint),
            R.color.colorWarn
        )
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Registration, and the DelayedActivityTask posted to the main handler one second later,
        // happen only when both sensors exist.
        accelerometer?.also { accelerometer ->
            magnetometer?.also { magneticField ->
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
                sensorManager.registerListener(this, magneticField, SensorManager.SENSOR_DELAY_NORMAL)
                ThreadTools.mainHandler.postDelayed(DelayedActivityTask(3, this), 1000)
            }
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_level, null, false)
        var id = R.id.custom_level
        val levelView = e_2.n(id, view) as CustomLevelView?
        if (levelView != null) {
            id = R.id.title
            if ((e_2.n(id, view) as CustomTitleView?) != null) {
                id = R.id.tv_result_hint
                val hintText = e_2.n(id, view) as SmallTextView?
                if (hintText != null) {
                    return LevelBinding(view as ConstraintLayout, levelView, hintText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<LevelViewModel> {
        return LevelViewModel::class.java
    }

    override fun onPause() {
        super.onPause()
        // Don't receive any more updates from either sensor.
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Get updates from the accelerometer and magnetometer at a constant rate.
        accelerometer?.also { accelerometer ->
            magnetometer?.also { magneticField ->
                sensorManager.registerListener(
                    this,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
                sensorManager.registerListener(
                    this,
                    magneticField,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (null == event) {
            return
        }

        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // clone keeps a copy, so the stored vector does not depend on the event's values
                // array.
                gravityValues = event.values.clone()
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                geomagneticValues = event.values.clone()
            }
            else -> {
            }
        }
        SensorManager.getRotationMatrix(
            rotationMatrix,
            null,
            gravityValues,
            geomagneticValues
        )
        SensorManager.getOrientation(rotationMatrix, orientationAngles)
        //俯仰角 手机绕x轴旋转角大至范围 ±pi/2 rad(±90°)
        var x = orientationAngles[0]//航向角--方向角
        var y = orientationAngles[1]//俯仰角
        var z = -orientationAngles[2]//翻滚角--扭转角

        val levelView = viewBinding.levelView
        // Farthest distance the bubble centre may move away from the dial centre
        val maxDistance = levelView.radius - levelView.bubbleRadius
        val angleX = z.toDouble()
        val angleY = y.toDouble()
        // Pixels per radian, so that 90° reaches the dial edge
        val scale = levelView.radius / Math.toRadians(90.0)
        val center = levelView.center
        // The double minus adds the offset, so the bubble sits at center + angle * scale. For
        // example, radius 200 gives a scale of about 127.3 px per radian, so a pitch of 0.5 rad
        // puts the bubble about 63.7 px below the centre in y.
        val bubble = PointF(
            (center.x - -(angleX * scale)).toFloat(),
            (center.y - -(angleY * scale)).toFloat()
        )
        levelView.bubblePoint = bubble
        val dx = bubble.x - center.x
        val dy = bubble.y - center.y
        // Compares squared distances, which avoids a square root. For example, with radius 200 and
        // bubbleRadius 20, maxDistance is 180. Zero roll and a pitch of 1.5 rad give dy of about
        // 191, which exceeds 180, so the bubble is clamped.
        if (dx * dx + dy * dy - maxDistance * maxDistance > 0f) {
            // Outside the dial: keep the direction, clamp the bubble onto the allowed circle
            var angle = Math.atan2(dy.toDouble(), dx.toDouble())
            // atan2 returns a value from −π to π; this maps it to 0..2π before cos and sin are
            // taken.
            if (angle < 0.0) {
                angle += 2 * Math.PI
            }
            // Continuing the example, angle is π/2, so the bubble lands at center.x, center.y +
            // 180.
            val newX = Math.cos(angle) * maxDistance + center.x
            val newY = Math.sin(angle) * maxDistance + center.y
            // bubblePoint is the same PointF as bubble, so setting it moves the point already
            // assigned to the view.
            levelView.bubblePoint!!.set(newX.toFloat(), newY.toFloat())
        }
        levelView.invalidate()
   }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

}
