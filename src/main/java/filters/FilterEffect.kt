/*
 * Applies a GPUImage filter to a bitmap as a Glide transformation. Its identity comes from the
 * subclass name plus the filter's class name, so equals, hashCode and the disk cache key always
 * agree.
 */
package filters

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.drameto.tools.EaseToolHelp
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import java.security.MessageDigest

/**
 * 滤镜效果：用 GPUImage 把一个 GPU 滤镜（OpenGL ES 着色器）作用到图片上的 Glide 变换。
 * 同一类变换配同一类滤镜即视为相同（缓存键相同）。
 */
open class FilterEffect(val filter: GPUImageFilter) : BitmapTransformation() {

    /**
     * A new GPUImage is built on each call, and the pool and the requested output size are not
     * used.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        GPUImage(EaseToolHelp.context).apply { setFilter(filter) }.getBitmapWithFilterApplied(toTransform)

    private val key: String get() = javaClass.name + "/" + filter.javaClass.name

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is FilterEffect && other.key == key

    override fun hashCode(): Int = key.hashCode()
}
