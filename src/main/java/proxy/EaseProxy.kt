package proxy

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * 指示器绘制代理: EaseIndicatorView sets the bounds and colour of each dot and the proxy draws its shape
 */
interface EaseProxy {
    /**
     * 绘制默认指示点
     */
    fun drawIndicator(canvas: Canvas, rectF: RectF, paint: Paint)

    /**
     * 绘制选中指示点
     */
    fun drawSelectIndicator(canvas: Canvas, rectF: RectF, paint: Paint)
}
