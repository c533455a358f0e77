/*
 * Draws every indicator dot as a pill: the corner radius is half the rect height, so a rect 10 px
 * tall gets 5 px round ends.
 */
package proxy

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * 圆角矩形指示点：每个点画成两端为半圆的圆角矩形（圆角半径取高度的一半），选中点与默认点形状相同，颜色和宽度由指示器设置。
 */
class RoundRectProxy : EaseProxy {
    override fun drawIndicator(canvas: Canvas, rectF: RectF, paint: Paint) {
        val radius = rectF.height() / 2f
        canvas.drawRoundRect(rectF, radius, radius, paint)
    }

    override fun drawSelectIndicator(canvas: Canvas, rectF: RectF, paint: Paint) {
        drawIndicator(canvas, rectF, paint)
    }
}
