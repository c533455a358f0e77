/*
 * Turns a bitmap grey as a Glide transformation. It draws the source through a zero-saturation
 * colour matrix onto a same-sized bitmap from the pool, and every instance shares one cache key
 * and equals every other.
 */
package filters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 默认滤镜（菜单 101，黑白）：饱和度为 0 的颜色矩阵，在 CPU 上用 Canvas 绘制，透明度不变。
 */
class FilterOptions : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // getConfig can return null, and ARGB_8888 is used in that case.
        val result = pool.get(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        // Pooled bitmaps are reused, so the alpha flag is taken from the source rather than left
        // as found.
        result.setHasAlpha(toTransform.hasAlpha())
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(javaClass.name.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is FilterOptions

    override fun hashCode(): Int = javaClass.name.hashCode()
}
