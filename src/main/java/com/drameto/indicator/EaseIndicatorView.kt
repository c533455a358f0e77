/*
 * Draws a row of page-indicator dots plus one selected marker, handing each dot's rectangle and
 * paint to an EaseProxy that does the actual shape drawing. Sizes left at -1 are filled from the
 * measured height in onMeasure, so drawing relies on a measure pass having run first. When
 * indicatorCount exceeds maxShowIndicatorCount, only that many slots are measured, and onDraw
 * picks either a fixed window at each end or a sliding strip with a centred marker. Setting
 * currentIndex or positionOffset does not redraw the view by itself.
 */
package com.drameto.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import proxy.EaseProxy

class EaseIndicatorView : View {
    /**
     * The measured width depends on this count, so a change requests a new layout; onDraw draws
     * nothing for counts of 0 or 1.
     */
    var indicatorCount = 0
        set(value) {
            field = value
            requestLayout()
        }

    var currentIndex = 0
    var positionOffset = 0f

    private var indicatorProxy: EaseProxy? = null

    /**
     * Shared by every dot; each draw sets its color before the proxy call.
     */
    private val paint = Paint()
    /**
     * Overwritten before every proxy call, so its bounds hold only for that call.
     */
    private val rectF = RectF()
    /**
     * Taken from the height spec in onMeasure; every drawn rectangle spans 0 to this value
     * vertically.
     */
    private var indicatorHeight = 0

    //最大显示的指示点个数
    var maxShowIndicatorCount = -1
        set(value) {
            field = value
            // The cap changes both the measured width and the drawing mode, so it needs a layout
            // pass and a redraw.
            requestLayout()
            invalidate()
        }

    var defaultIndicatorColor = 0
        set(value) {
            field = value
            invalidate()
        }
    var selectIndicatorColor = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * A value of -1 means unset, and onMeasure replaces it with the view height; the same applies
     * to selectIndicatorWidth and indicatorSpace.
     */
    private var defaultIndicatorWidth = 0f

    private var selectIndicatorWidth = 0f

    var indicatorSpace = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {

        // Colors default to gray and white, and dimensions to -1, so unset sizes fall back to the
        // height.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EaseIndicatorView)

        defaultIndicatorColor = typedArray.getColor(
            R.styleable.EaseIndicatorView_ease_indicator_default_color,
            Color.GRAY
        )

        selectIndicatorColor = typedArray.getColor(
            R.styleable.EaseIndicatorView_ease_indicator_select_color,
            Color.WHITE
        )

        defaultIndicatorWidth = typedArray.getDimension(
            R.styleable.EaseIndicatorView_ease_indicator_default_width,
            -1f
        )

        selectIndicatorWidth = typedArray.getDimension(
            R.styleable.EaseIndicatorView_ease_indicator_select_width,
            -1f
        )

        indicatorSpace = typedArray.getDimension(
            R.styleable.EaseIndicatorView_ease_indicator_space,
            -1f
        )

        typedArray.recycle()

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    fun setIndicatorProxy(easeProxy: EaseProxy) {
        indicatorProxy = easeProxy
        invalidate()
    }

    /**
     * This only invalidates, so the measured width keeps the old dot width until a layout pass
     * runs.
     */
    fun setDefaultIndicatorWidth(width: Int) {
        defaultIndicatorWidth = width.toFloat()
        invalidate()
    }

    fun setSelectIndicatorWidth(width: Int) {
        selectIndicatorWidth = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a proxy there is nothing to draw with, and a single dot needs no indicator.
        if (indicatorProxy == null || indicatorCount <= 1) {
            return
        }

        if (maxShowIndicatorCount != -1 && indicatorCount > maxShowIndicatorCount) {
            // With 10 dots and a cap of 5, midVisibleIndex is 2 and midItem is 7, so indexes 0 to
            // 1 and 7 to 9 use a fixed window.
            val midVisibleIndex = maxShowIndicatorCount / 2
            val midItem = indicatorCount - maxShowIndicatorCount + midVisibleIndex

            if (currentIndex < midVisibleIndex) {
                drawIndicators(canvas, maxShowIndicatorCount, currentIndex)
                return
            }
            if (currentIndex >= midItem) {
                // This maps the page onto the last window slots: with 10 dots and a cap of 5,
                // index 7 gives slot 2 and index 9 gives slot 4.
                val itemIndex = maxShowIndicatorCount - (indicatorCount - currentIndex)
                drawIndicators(canvas, maxShowIndicatorCount, itemIndex)
                return
            }

            // In the middle range all dots start half a gap in and shift left by one slot width
            // times positionOffset, while the marker stays put.
            var left = (indicatorSpace / 2F) - (indicatorSpace + defaultIndicatorWidth) * positionOffset
            for (i in 0 until indicatorCount) {
                paint.color = defaultIndicatorColor
                rectF.set(
                    left,
                    0F,
                    (left + defaultIndicatorWidth),
                    indicatorHeight.toFloat()
                )
                indicatorProxy!!.drawIndicator(canvas, rectF, paint)

                left += (defaultIndicatorWidth + indicatorSpace)
            }

            // With a height of 20 and all sizes unset, slots are 40 wide, so slot 2 centres at 10
            // + 80 + 10 = 100, the middle of the 200-wide view.
            val midIndex = (maxShowIndicatorCount / 2f).toInt()
            val left2 = (indicatorSpace / 2F) +
                    (defaultIndicatorWidth + indicatorSpace) * midIndex +
                    defaultIndicatorWidth / 2f

            paint.color = selectIndicatorColor
            rectF.set(
                left2 - selectIndicatorWidth / 2f,
                0F,
                (left2 + selectIndicatorWidth / 2f),
                indicatorHeight.toFloat()
            )
            indicatorProxy!!.drawSelectIndicator(canvas, rectF, paint)
        } else {
            // The uncapped case draws every dot with the marker tracking currentIndex.
            drawIndicators(canvas, indicatorCount, currentIndex)
        }
    }


    /**
     * 绘制指示器
     */
    private fun drawIndicators(canvas: Canvas, visibleCount: Int, currentIndex: Int) {
        var left = indicatorSpace / 2F
        // This stays 0 if currentIndex is not below visibleCount, leaving the marker at the left
        // edge.
        var selectLeft = 0f
        for (index in 0 until visibleCount) {
            val right = left + defaultIndicatorWidth
            rectF.set(left, 0F, right, indicatorHeight.toFloat())
            paint.color = defaultIndicatorColor
            indicatorProxy!!.drawIndicator(canvas, rectF, paint)
            if (index == currentIndex) {
                // The marker is centred on its dot and moved toward the next one by
                // positionOffset; with width 20, space 20, marker 30, index 1 and offset 0.5, this
                // gives 50 + 10 - 15 + 20 = 65.
                selectLeft =
                    left + defaultIndicatorWidth / 2f - selectIndicatorWidth / 2f + (defaultIndicatorWidth + indicatorSpace) * positionOffset
            }
            left = right + indicatorSpace
        }

        paint.color = selectIndicatorColor
        rectF.set(
            selectLeft,
            0F,
            (selectLeft + selectIndicatorWidth),
            indicatorHeight.toFloat()
        )
        indicatorProxy!!.drawSelectIndicator(canvas, rectF, paint)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        indicatorHeight = height
        // Unset sizes become the height, so by default dots are square and the gaps equal a dot.
        if (defaultIndicatorWidth == -1f) {
            defaultIndicatorWidth = height.toFloat()
        }
        if (selectIndicatorWidth == -1f) {
            selectIndicatorWidth = height.toFloat()
        }
        if (indicatorSpace == -1f) {
            indicatorSpace = height.toFloat()
        }

        // Each slot counts one dot plus one full gap; with height 20 and 5 slots the width is 200.
        // This check uses a cap above 0, whereas onDraw tests for -1.
        val width = if (maxShowIndicatorCount > 0 && indicatorCount > maxShowIndicatorCount) {
            defaultIndicatorWidth * maxShowIndicatorCount +
                    maxShowIndicatorCount * indicatorSpace
        } else {
            defaultIndicatorWidth * indicatorCount +
                    indicatorCount * indicatorSpace
        }

        setMeasuredDimension(width.toInt(), height)
    }
}
