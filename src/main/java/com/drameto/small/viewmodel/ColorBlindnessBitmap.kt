/*
 * Renders a 720x720 color-vision test plate showing the entity's number. The number is first
 * shaped into a glyph outline and turned into a Region, and the text itself is never painted. A
 * grid of jittered dots then covers the canvas, and each dot's color depends on whether its center
 * falls inside that region. The color pair is chosen by the entity's type, and Random makes every
 * call produce a different bitmap.
 */
package com.drameto.small.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import androidx.core.graphics.createBitmap
import com.drameto.small.repo.ColorBlindnessRepo
import kotlin.math.min
import kotlin.random.Random

internal fun drawBlindnessBitmap(entity: ColorBlindnessEntity): Bitmap {
    val contentText = entity.number
    val width = 720
    val height = 720
    val bitmap = createBitmap(width, height)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.rgb(230, 220, 200))

    val path = Path()
    val textPaint = Paint()
    textPaint.color = Color.BLACK

    val measurePaint = Paint()
    // The start size is 720 * 0.4 = 288. Each pass multiplies it by 0.9 (288, 259.2, 233.3, …)
    // until the text is at most 576 wide and 432 tall.
    val baseTextSize = min(width, height) * 0.4f
    var textSize = baseTextSize
    val maxTextWidthRatio = 0.8f
    val maxTextHeightRatio = 0.6f

    // Shrink the text until it fits the canvas, but never below 20px
    do {
        measurePaint.textSize = textSize
        val textWidth = measurePaint.measureText(contentText)
        val textBounds = Rect()
        measurePaint.getTextBounds(contentText, 0, contentText.length, textBounds)
        val textHeight = textBounds.height().toFloat()
        if (textWidth <= width * maxTextWidthRatio && textHeight <= height * maxTextHeightRatio) break
        textSize *= 0.9f
    } while (textSize >= 20f)

    textPaint.textSize = textSize
    textPaint.style = Paint.Style.FILL
    textPaint.isAntiAlias = true

    val fontMetrics = textPaint.fontMetrics
    val textWidth = textPaint.measureText(contentText)
    val x = (width - textWidth) / 2f
    // Ascent is negative and descent positive, so with ascent -200 and descent 50 the sum is -150
    // and the baseline lands at 360 + 75 = 435. This centers the glyph box vertically.
    val textHeight = fontMetrics.ascent + fontMetrics.descent
    val y = height / 2f - textHeight / 2f
    // The outline is built in canvas coordinates, so the Region below can be tested directly with
    // dot positions.
    textPaint.getTextPath(contentText, 0, contentText.length, x, y, path)

    val region = Region()
    val clipRegion = Region(0, 0, width, height)
    // An empty path, for example from an empty or blank number, falls back to a 1x1 region at the
    // origin, so contains() still has a region to test.
    if (!path.isEmpty) {
        region.setPath(path, clipRegion)
    } else {
        region.set(0, 0, 1, 1)
    }

    val (bgColor1, bgColor2) = when (entity.type) {
        ColorBlindnessRepo.BlindnessType.RED_GREEN -> Color.rgb(180, 70, 60) to Color.rgb(60, 140, 100)
        ColorBlindnessRepo.BlindnessType.BLUE_YELLOW -> Color.rgb(80, 150, 200) to Color.rgb(200, 180, 50)
    }

    // Cover the canvas with jittered dots; dots inside the text path get the first color
    val bgPaint = Paint().apply { isAntiAlias = true }
    // 5 * 2.2 gives a spacing of 11, so 0..720 step 11 yields 66 positions per axis and 4356 dots.
    val dotSize = (5 * 2.2).toInt()
    for (i in 0..width step dotSize) {
        for (j in 0..height step dotSize) {
            val rand = Random.Default
            val offsetX = (rand.nextFloat() - 0.5f) * dotSize
            val offsetY = (rand.nextFloat() - 0.5f) * dotSize
            var x = i + offsetX
            var y = j + offsetY
            // Only the upper side is clamped. Negative offsets near the left or top edge stay
            // outside the clipped region and take the second color.
            x = x.coerceAtMost(width.toFloat())
            y = y.coerceAtMost(height.toFloat())
            // The radius ranges from 3.5 to 6.5, so neighbouring dots overlap.
            val size = 5 * (0.7f + rand.nextFloat() * 0.6f)
            // Only the dot's center is tested, so a dot straddling the outline is colored entirely
            // by its center.
            bgPaint.color = if (region.contains(x.toInt(), y.toInt())) bgColor1 else bgColor2
            canvas.drawCircle(x, y, size, bgPaint)
        }
    }
    return bitmap
}
