// Replaces com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker, served by no registry): an own colour wheel, hue by angle, saturation by distance from the centre.
package com.flask.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.flask.colorpicker.slider.AbsSlider
import com.flask.colorpicker.slider.AlphaSlider
import com.flask.colorpicker.slider.LightnessSlider
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Picks a colour by touch. The AlphaSlider and LightnessSlider beside it (in the same parent) are
 * joined to it when it is attached: they set the alpha and the lightness (HSV value).
 */
class ColorPickerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val hsv = floatArrayOf(0f, 0f, 1f)
    private var alphaValue = 1f
    private val sliders = ArrayList<AbsSlider>()

    private val wheelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }

    /** The picked colour, alpha included. */
    val selectedColor: Int
        get() = Color.HSVToColor((alphaValue * 255).roundToInt(), hsv)

    /** Shows [color]; updateText has no use here, as this picker has no text field. */
    fun setInitialColor(color: Int, updateText: Boolean) {
        Color.colorToHSV(color, hsv)
        alphaValue = Color.alpha(color) / 255f
        sliders.forEach { it.setColor(color) }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent as? ViewGroup ?: return
        for (i in 0 until parent.childCount) {
            val slider = parent.getChildAt(i) as? AbsSlider ?: continue
            if (slider in sliders) continue
            sliders.add(slider)
            slider.setColor(selectedColor)
            slider.onValueChanged = { value ->
                if (slider is AlphaSlider) alphaValue = value
                if (slider is LightnessSlider) hsv[2] = value
                sliders.filter { it !== slider }.forEach { it.setColor(selectedColor) }
                invalidate()
            }
        }
    }

    private val radius: Float
        get() = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val cx = w / 2f
        val cy = h / 2f
        if (radius <= 0) return
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f % 360f, 1f, 1f)) }
        val sweep = SweepGradient(cx, cy, hues, null)
        val radial = RadialGradient(cx, cy, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        wheelPaint.shader = ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, radius, wheelPaint)
        // darker as the lightness goes down
        shadePaint.color = Color.argb(((1 - hsv[2]) * 255).roundToInt(), 0, 0, 0)
        canvas.drawCircle(cx, cy, radius, shadePaint)
        val angle = Math.toRadians(hsv[0].toDouble())
        val distance = hsv[1] * radius
        markPaint.color = if (hsv[2] > 0.5f) Color.BLACK else Color.WHITE
        canvas.drawCircle(cx + (cos(angle) * distance).toFloat(), cy + (sin(angle) * distance).toFloat(),
            markPaint.strokeWidth * 3, markPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                if (radius <= 0) return true
                parent?.requestDisallowInterceptTouchEvent(true)
                val dx = event.x - width / 2f
                val dy = event.y - height / 2f
                hsv[0] = ((Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360).toFloat()
                hsv[1] = min(1f, hypot(dx, dy) / radius)
                sliders.forEach { it.setColor(selectedColor) }
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
