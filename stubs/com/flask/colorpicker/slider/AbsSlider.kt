// Part of the replacement for com.flask.colorpicker (QuadFlask colorpicker, served by no registry): the base of its two sliders.
package com.flask.colorpicker.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal bar that sets a value from 0 (left) to 1 (right) by touch and shows it over a
 * gradient of the current colour.
 */
abstract class AbsSlider(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var value = 1f
    private var color = Color.WHITE

    /** Told each value the user sets (not the ones set through setColor). */
    var onValueChanged: ((Float) -> Unit)? = null

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }

    /** The value this slider reads from [color]. */
    protected abstract fun valueOf(color: Int): Float

    /** The colours at the left and right ends of the bar for [color]. */
    protected abstract fun ends(color: Int): IntArray

    fun setColor(color: Int) {
        this.color = color
        value = valueOf(color)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (32 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val inset = handlePaint.strokeWidth * 2
        val ends = ends(color)
        barPaint.shader = LinearGradient(inset, 0f, width - inset, 0f, ends[0], ends[1], Shader.TileMode.CLAMP)
        canvas.drawRect(inset, height / 3f, width - inset, height * 2 / 3f, barPaint)
        val x = inset + value * (width - 2 * inset)
        handlePaint.color = Color.DKGRAY
        canvas.drawCircle(x, height / 2f, height / 3f, handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val inset = handlePaint.strokeWidth * 2
                value = ((event.x - inset) / (width - 2 * inset)).coerceIn(0f, 1f)
                onValueChanged?.invoke(value)
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
