/*
 * Scrolls its text from right to left by drawing it itself instead of calling the superclass draw.
 * setText measures the text width and height, and onMeasure derives the baseline from them. Each
 * onDraw draws at an offset, advances it by the speed mode's pixels and invalidates, so the view
 * redraws every frame while it has text.
 */
package com.drameto.small.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomMarqueeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var mSpeedMode = SpeedMode.NORM
    private var viewWidth = 0
    private var scrollOffset = 0f
    private var textWidth = 0f
    private var textHeight = 0f
    private var baselineY = 0f

    enum class SpeedMode(val speed: Int) {
        SLOW(3), NORM(6), FAST(9);
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        val viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Places the middle of the text box at half the view height.
        baselineY = textHeight / 2 - paint.fontMetrics.descent + viewHeight / 2f
    }

    override fun onDraw(canvas: Canvas) {
        val currentText = text
        if (currentText != null && currentText.isNotEmpty()) {
            val currentTextX = viewWidth - scrollOffset
            canvas.drawText(currentText, 0, currentText.length, currentTextX, baselineY, paint)
            scrollOffset += mSpeedMode.speed
            // Wraps once the text's right end has passed the left edge. Example: with a width of
            // 300, text 100 wide and NORM at 6 per frame, it resets after 67 frames.
            if (scrollOffset >= viewWidth + textWidth) {
                scrollOffset = 0f
            }
            invalidate()
        }
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // onDraw paints with paint directly, so the color must be set there too.
        paint.color = color
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        text?.let {
            if (text.isNotEmpty()) {
                val rect =  Rect(  )
                // The CharSequence overload of getTextBounds exists only from API 29; older
                // versions need a String.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    paint.getTextBounds(text, 0, text.length, rect)
                } else {
                    paint.getTextBounds(it.toString(), 0, text.length, rect)
                }
                textWidth = rect.width().toFloat()
                textHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent
            }
        }
    }

    fun setSpeedMode(mode: SpeedMode) {
        mSpeedMode = mode
    }
}
