package font

import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * 字体粗细：SmallTextView / SmallEditText 使用的字重字体（API 28 起支持任意字重）。
 */
@RequiresApi(Build.VERSION_CODES.P)
object ImageFormatter {

    /**
     * 默认字体的指定字重（1..1000），例如 500 为中等粗细。
     */
    fun typefaceForWeight(weight: Int): Typeface =
        Typeface.create(Typeface.DEFAULT, weight, false)

    /**
     * 默认字体的常规字重（400）。
     */
    fun defaultTypeface(): Typeface = typefaceForWeight(400)
}
