/*
 * Draws a circular level target: an outer limit ring, a center ring, and a filled bubble at
 * currentPoint, all in view-local pixels. onMeasure makes the view square and fixes the center and
 * both radii. Each onDraw checks whether the bubble is within one pixel of the center on both
 * axes. If it is, the ring and bubble take selectLimitColor, and a vibration is requested once per
 * entry into that state, but only if a listener is set. Setting currentPoint does not redraw the
 * view by itself.
 */
package com.drameto.small.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import listener.LevelListener
import com.drameto.small.R
import com.drameto.tools.DeviceTools
import kotlin.math.abs
import kotlin.math.min

class CustomLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var outerRadius = 0f
    var centerRadius = 0f

    private val strokeWidthThick =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
    private val strokeWidthThin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)

    private val outerPaint: Paint
    private val fillPaint: Paint

    private val screenCenterPoint = PointF(  )
    val centerPoint: PointF get() = screenCenterPoint
    /**
     * While null, no bubble is drawn and the view never counts as level.
     */
    var currentPoint: PointF? = null
    private var levelListener: LevelListener? = null

    /**
     * Set on the draw that first finds the bubble centered and cleared on any draw that does not,
     * so the vibration fires once per arrival.
     */
    private var vibratedFlag = false

    private var bubbleRuleColor = Color.BLACK
    private var defaultLimitColor = Color.rgb(255, 0, 31)
    private var selectLimitColor = Color.rgb(0, 255, 0)

    init {
        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        outerPaint = Paint().apply {
            isAntiAlias = true; style = Paint.Style.STROKE
        }
        context.obtainStyledAttributes(attrs, R.styleable.CustomLevelView).also {
            bubbleRuleColor = it.getColor(R.styleable.CustomLevelView_customBubbleRuleColor, bubbleRuleColor)
            defaultLimitColor = it.getColor(R.styleable.CustomLevelView_customDefaultLimitColor, defaultLimitColor)
            selectLimitColor = it.getColor(R.styleable.CustomLevelView_customSelectLimitColor, selectLimitColor)
            it.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val point = currentPoint
        // The bubble counts as level when it is within one pixel of the center
        if (point != null && abs(point.x - screenCenterPoint.x) < 1f && abs(point.y - screenCenterPoint.y) < 1f) {
            if (!vibratedFlag) {
                vibratedFlag = true
                // The listener itself is not called; its presence only enables the vibration.
                levelListener?.let {
                    DeviceTools.setVibrate(150)
                }
            }
            outerPaint.color = selectLimitColor
            fillPaint.color = selectLimitColor
        } else {
            vibratedFlag = false
            outerPaint.color = defaultLimitColor
            fillPaint.color = defaultLimitColor
        }
        // The limit color chosen above goes to the outer ring first. outerPaint is then recolored
        // for the center ring, while fillPaint keeps the limit color for the bubble.
        outerPaint.strokeWidth = strokeWidthThin
        canvas.drawCircle(screenCenterPoint.x, screenCenterPoint.y, outerRadius, outerPaint)

        outerPaint.strokeWidth = strokeWidthThick
        outerPaint.color = bubbleRuleColor
        canvas.drawCircle(screenCenterPoint.x, screenCenterPoint.y, centerRadius, outerPaint)

        currentPoint?.let {
            canvas.drawCircle(it.x, it.y, centerRadius, fillPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Uses the same square rule as CustomDialView: a flexible width takes the height size, a
        // flexible height takes the width size, and otherwise the smaller size wins.
        widthSize = if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            heightSize
        } else if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            widthSize
        } else {
            min(widthSize, heightSize)
        }

        setMeasuredDimension(widthSize, widthSize)

        // Example: a 400px side gives outerRadius 180, centerRadius 40 and a center at (200, 200).
        outerRadius = widthSize / 2f * 0.9f
        centerRadius = widthSize / 2f * 0.2f

        screenCenterPoint.set(widthSize / 2f, widthSize / 2f)
    }

    fun setOnLevelListener(onLevelListener: LevelListener) {
        this.levelListener = onLevelListener
    }

}
