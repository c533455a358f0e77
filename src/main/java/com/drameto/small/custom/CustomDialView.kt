/*
 * Draws a gauge: a 280-degree arc split into 36 ticks, with a value label on every fourth tick,
 * plus a pointer and a centered value-and-units text. Attributes give the range and units, and
 * init rounds the range up so it divides into 36 equal integer steps. onMeasure makes the view
 * square and sets the center and radius that onDraw uses. setCurrent clamps a value, turns it into
 * an angle and animates animatedValue toward it. Each animation frame invalidates, so onDraw
 * rotates the pointer by pointerAngle plus animatedValue.
 */
package com.drameto.small.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.drameto.small.R
import com.drameto.tools.ColorTools
import kotlin.math.ceil
import kotlin.math.min

class CustomDialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0

    private var maxValue = 180
    private var minValue =  0
    /**
     * Running label value, only meaningful during onDraw: drawTickLabel resets it to minValue on
     * tick 0 and adds four steps on each later call.
     */
    private var displayedValue = 0

    private var sweepAngle = 280
    private var stepSize = 5

    /**
     * With the default sweep this is 90 + 40 = 130 degrees. Canvas angles grow clockwise from 3
     * o'clock, so the arc runs from lower left over the top to 50 degrees at lower right, leaving
     * its gap centered at the bottom.
     */
    private var startAngle = 90f + (360f - sweepAngle) / 2

    private val arcPaint: Paint
    private val pointerPaint: Paint
    private val labelPaint: TextPaint

    private var animator: ValueAnimator? = null
    private var animatedValue = 0f
    private var units = ""

    private val thickStrokeWidth = dpToPx(4f)
    private val longTickLength = dpToPx(2f)
    private val longTickInset = dpToPx(18f)

    private val shortTickStrokeWidth = dpToPx(1f)
    private val shortTickLength = dpToPx(12f)

    private var currentText = "0"

    private val labelTextSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics
    )
    private val unitTextSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics
    )

    private var pointerAngle = 130

    init {
        arcPaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = ColorTools.getColor(com.drameto.basis.R.color.md_theme_onSurface)
            strokeWidth = thickStrokeWidth
        }

        pointerPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            color = ColorTools.getColor(com.drameto.basis.R.color.md_theme_onSurface)
            strokeWidth = dpToPx(2f)
        }
        labelPaint = TextPaint().apply {
            isAntiAlias = true
            color = ColorTools.getColor(com.drameto.basis.R.color.md_theme_onSurface)
            textAlign = Paint.Align.RIGHT
        }

        setLayerType(LAYER_TYPE_SOFTWARE, null)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomDialView)
        minValue = typedArray.getInteger(R.styleable.CustomDialView_customMin, minValue)
        maxValue = typedArray.getInteger(R.styleable.CustomDialView_customMax, maxValue)
        typedArray.getString(R.styleable.CustomDialView_customUnits)?.let {
            units = it
        }
        typedArray.recycle()
        // Forces the range onto 36 equal integer steps by rounding the step up and moving
        // maxValue. Example: 0..100 gives ceil(2.78) = 3, so maxValue becomes 108; the default
        // 0..180 gives 5 and stays 180.
        stepSize = ceil((maxValue - minValue) / 36.0f).toInt()
        maxValue = minValue + stepSize * 36
        currentText = minValue.toString()
    }

    private fun dpToPx(dp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)


    /**
     * Draws one long-tick label in the rotated frame. It advances displayedValue instead of
     * computing the value from tickNumber, so calls must come in tick order within one draw. With
     * the defaults the ten labels read 0, 20, 40 and so on up to 180.
     */
    private fun drawTickLabel(canvas: Canvas, radius: Int, offsetY: Int, tickNumber: Int) {
        displayedValue = if (tickNumber > 0) {
            displayedValue + stepSize * 4
        } else {
            minValue
        }
        val label = displayedValue.toString()
        labelPaint.textSize = labelTextSize
        val fm = labelPaint.fontMetrics
        val textY = offsetY + (fm.bottom - fm.top) / 2 - fm.bottom
        // Right alignment makes the text end at the inner end of the long tick. The text is
        // centered vertically on the tick line and runs along the radius toward the center.
        canvas.drawText(label, radius - longTickInset, textY, labelPaint)
    }

    override fun onDraw(canvas: Canvas) {
        val rect = RectF(
            centerX - radius, centerY - radius, centerX + radius, centerY + radius
        )

        arcPaint.strokeWidth = thickStrokeWidth
        canvas.drawArc(rect, startAngle, sweepAngle.toFloat(), false, arcPaint)
        val step = sweepAngle.toFloat() / 36f

        canvas.save()
        canvas.translate(centerX, centerY)
        canvas.rotate(startAngle)
        // Every fourth tick is a long one with a value label
        for (i in 0 until 36) {
            if (i % 4 == 0) {
                arcPaint.strokeWidth = longTickLength
                canvas.drawLine(
                    radius.toFloat(),
                    longTickLength / 2,
                    radius - longTickInset,
                    longTickLength / 2, arcPaint
                )
                drawTickLabel(canvas, radius, (longTickLength / 2).toInt(), i)
            } else {
                arcPaint.strokeWidth = shortTickStrokeWidth
                canvas.drawLine(
                    radius.toFloat(),
                    longTickLength / 2,
                    radius - shortTickLength,
                    longTickLength / 2, arcPaint
                )
            }
            canvas.rotate(step)
        }
        arcPaint.strokeWidth = longTickLength
        // The closing tick at the very end of the arc. Nine earlier labels bring displayedValue to
        // minValue + 32 steps, so this label reads minValue + 36 * stepSize, which is maxValue.
        canvas.drawLine(
            radius.toFloat(),
            -longTickLength / 2, radius - longTickInset,
            -longTickLength / 2, arcPaint
        )
        drawTickLabel(canvas, radius, (-longTickLength / 2).toInt(), 36)
        canvas.restore()

        displayedValue = 0
        canvas.save()
        canvas.translate(centerX, centerY)
        val offsetAngle = pointerAngle + animatedValue
        canvas.rotate(offsetAngle)
        canvas.drawLine(centerX * 0.5f, 0f, 0f, 0f, pointerPaint)
        canvas.restore()
        canvas.drawCircle(
            centerX, centerY, radius * 0.05f, pointerPaint
        )
        labelPaint.textSize = unitTextSize
        // Half the text width. Because labelPaint aligns right, drawing at centerX plus this
        // centers the text, and 0.7 radius below center puts it in the arc's bottom gap.
        val currentTextWidth =
            labelPaint.measureText("$currentText $units") / 2
        canvas.drawText(
            "$currentText $units", centerX + currentTextWidth,
            centerY + radius * 0.7f, labelPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Picks one side for a square. A flexible width takes the height size; otherwise a
        // flexible height takes the width size; otherwise the smaller exact size wins. The radius
        // then leaves a 10% margin, so a 400px side gives radius 180.
        widthSize = if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            heightSize
        } else if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            widthSize
        } else {
            min(widthSize, heightSize)
        }

        setMeasuredDimension(widthSize, widthSize)

        centerX = widthSize / 2f
        centerY = widthSize / 2f

        radius = (centerX * 0.9f).toInt()
    }

    fun setCurrent(value: Int) {
        if (currentText.toInt() == value) {
            return
        }

        var currentValue = if (value < minValue) minValue else value
        if (value > maxValue) {
            currentValue = maxValue
        }
        val oldValue = animatedValue
        // Degrees per unit of value. With 0..180 this is 280/180 ≈ 1.56, so a value of 90 gives
        // 140 degrees and the pointer lands at 130 + 140 = 270, straight up.
        val angle = sweepAngle / (maxValue - minValue).toFloat()
        currentText = currentValue.toString()

        currentValue.let {
            val newValue = (it - minValue) * angle
            // Stops the running animation and drops its listener so it no longer writes
            // animatedValue. The new animator then starts from wherever the pointer currently is.
            animator?.let { anim ->
                if (anim.isRunning || anim.isStarted) {
                    anim.cancel()
                    anim.removeAllUpdateListeners()
                }
            }
            animator = ValueAnimator.ofFloat(oldValue, newValue)
            animator?.let { animator ->
                animator.duration = 300L
                animator.addUpdateListener { animation ->
                    animatedValue = animation.animatedValue as Float
                    invalidate()
                }
                animator.start()
            }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
