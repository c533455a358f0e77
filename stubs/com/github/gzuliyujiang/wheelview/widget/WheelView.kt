// Replaces com.github.gzuliyujiang.wheelview.widget.WheelView (AndroidPicker, served by no registry): an own scrolling wheel list that reports the item it stops on.
package com.github.gzuliyujiang.wheelview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Shows its items one under the other with the selected one in the middle. A drag or fling
 * scrolls it, a tap on an item scrolls that item to the middle; it then stops on the nearest item
 * and tells the listener.
 */
class WheelView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnWheelChangedListener {
        fun onWheelSelected(view: WheelView, position: Int)
    }

    private var data: List<*> = emptyList<Any>()
    private var listener: OnWheelChangedListener? = null

    /** Index of the item in the middle. */
    var currentPosition = 0
        private set

    private val density = resources.displayMetrics.density
    private val itemHeight = 40 * density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var lastY = 0f
    private var dragOffset = 0f
    private var velocityTracker: VelocityTracker? = null

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }
    private val linePaint = Paint().apply { color = Color.LTGRAY; strokeWidth = density }

    /** Replaces the items and selects [position] (kept within the list), without telling the listener. */
    fun setData(data: List<*>, position: Int) {
        this.data = data
        moveTo(position)
    }

    private fun moveTo(position: Int) {
        currentPosition = position.coerceIn(0, (data.size - 1).coerceAtLeast(0))
        dragOffset = 0f
        invalidate()
    }

    fun setOnWheelChangedListener(listener: OnWheelChangedListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (72 * density).toInt() + paddingLeft + paddingRight
        val height = (itemHeight * 5).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, linePaint)
        canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, linePaint)
        val baseline = (textPaint.descent() + textPaint.ascent()) / 2
        for (i in data.indices) {
            val y = centerY + (i - currentPosition) * itemHeight - dragOffset
            if (y < -itemHeight || y > height + itemHeight) continue
            val near = abs(y - centerY) < itemHeight / 2
            textPaint.color = if (near) Color.BLACK else Color.GRAY
            canvas.drawText(data[i].toString(), width / 2f, y - baseline, textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (data.isEmpty()) return false
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                downY = event.y
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset = (dragOffset + lastY - event.y).coerceIn(
                    -currentPosition * itemHeight, (data.size - 1 - currentPosition) * itemHeight)
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                var steps: Int
                if (abs(event.y - downY) < touchSlop) {
                    // a tap: the tapped item comes to the middle
                    steps = ((event.y - height / 2f) / itemHeight).roundToInt()
                } else {
                    tracker.computeCurrentVelocity(1000)
                    // a fling goes on for about a fifth of a second
                    steps = ((dragOffset - tracker.yVelocity * 0.2f) / itemHeight).roundToInt()
                }
                velocityTracker?.recycle()
                velocityTracker = null
                if (event.actionMasked == MotionEvent.ACTION_CANCEL) steps = (dragOffset / itemHeight).roundToInt()
                select(currentPosition + steps)
            }
        }
        return true
    }

    private fun select(position: Int) {
        val old = currentPosition
        moveTo(position)
        if (currentPosition != old) listener?.onWheelSelected(this, currentPosition)
    }
}
