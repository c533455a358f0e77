package app.compat

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver

import com.bumptech.glide.load.DataSource
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.zxing.BarcodeFormat
import com.google.zxing.ChecksumException
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.drameto.small.viewmodel.ConvertViewModel
import com.drameto.tools.LogcatToos

import listener.InputListener

import java.io.Serializable
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap

import app.binding2.ConvertRMBState

/**
 * 多用途封装类
 * 按 kind 区分用途，target 存放对应的对象
 */
open class CompatWrapper : InputListener {

    // target 按 kind 存放不同类型的对象，运行时按 kind 还原/使用
    @JvmField
    val kind: Int

    /**
     * Holds an object whose type depends on how the wrapper is used: ConvertViewModel for kind 1
     * in convertColor, ConvertRMBState for any other kind there, ContentInfo for kind 24 in
     * toString, and a Paint in setPorterDuff. A mismatched pairing fails at the cast with
     * ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Both factories wrap the platform object in a CompatWrapper with a fixed kind: 3 for
     * CollectionInfo and 4 for CollectionItemInfo.
     */
    companion object {

        /**
         * 创建 CollectionInfo 的辅助方法
         *
         * @param rowCount 行数
         * @param columnCount 列数
         * @param selectionMode 选择模式
         * @return CompatWrapper 包装的 CollectionInfo
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): CompatWrapper {
            // The false argument is the hierarchical flag, so collections built here are always
            // reported as flat.
            val raw = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
            return CompatWrapper(raw,3)
        }

        /**
         * 创建 CollectionItemInfo 的辅助方法
         *
         * @param rowIndex 行索引
         * @param rowSpan 行跨度
         * @param columnIndex 列索引
         * @param columnSpan 列跨度
         * @param heading 是否为标题
         * @param selected 是否选中
         * @return CompatWrapper 包装的 CollectionItemInfo
         */
        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): CompatWrapper {
            val raw = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                rowIndex, rowSpan, columnIndex, columnSpan, heading, selected
            )
            return CompatWrapper(raw, 4)
        }
    }

    /**
     * Only kind is set here; target stays null until something assigns it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    // ============ Kotlin 侧互相包装构造 ============

    constructor(raw: Any?, k: Int) {
        kind = k
        target = raw
    }

    /**
     * 包装一个 ContentInfo
     */
    constructor(info: ContentInfo) {
        // Kind 24 is the value toString checks before printing the wrapped ContentInfo.
        kind = 24
        target = info
    }

    /**
     * Kind is always point. For 26, target becomes another CompatWrapper built with point 25,
     * which then holds a GestureDetector itself. Any other point stores a GestureDetector
     * directly, so nesting never goes deeper than one level.
     */
    constructor(context: Context, listener: GestureDetector.OnGestureListener, point: Int) {
        kind = point
        target = when (point) {
            26 -> {
                CompatWrapper(context,listener,25)
            }
            else -> {
                GestureDetector(context, listener, null)
            }
        }
    }

    /**
     * For kind 1, a hex color is split into four strings written to the view model: titleData
     * (ARGB), contentData (HSV), stateData (CMYK) and errorData (the inverse color). Input whose
     * length is outside 6..9 is ignored without any message. Every other kind instead calls
     * setResult("", false) on the ConvertRMBState input.
     */
    override fun convertColor(input: String) {
        when (kind) {
            1 -> {
                // Lengths 6 to 9 allow RRGGBB, #RRGGBB, AARRGGBB and #AARRGGBB; any other form
                // that parseColor rejects ends in the catch below, which logs and shows the message.
                if (input.length in 6..9) {
                    val viewModel = target as ConvertViewModel
                    // "FF8800" becomes "#FF8800", so a hexColor length of 9 below means eight
                    // digits including alpha.
                    val hexColor = if (input.startsWith("#")) input else "#$input"
                    try {
                        val color = Color.parseColor(hexColor)
                        val sb = StringBuilder()

                        // 1. RGB值
                        val r = Color.red(color)
                        val g = Color.green(color)
                        val b = Color.blue(color)

                        // 显示RGB （包含alpha）
                        if (hexColor.length == 9) {
                            sb.append("A:(${Color.alpha(color)}), ")
                        }
                        sb.append("R:($r), ")
                        sb.append("G:($g), ")
                        sb.append("B:($b)")
                        viewModel.titleData.value = sb.toString()
                        // The builder is cleared after each section so the next string starts
                        // empty.
                        sb.setLength(0)

                        // 2. HSV值
                        val hsv = FloatArray(3)
                        Color.RGBToHSV(r, g, b, hsv)
                        // Hue is in degrees and S/V in 0..1; toInt truncates rather than rounds.
                        // For #FF8800 (255,136,0), hue = 60*136/255 = 32, giving "H:(32°),
                        // S:(100%), V:(100%)".
                        sb.append("H:(${hsv[0].toInt()}°), ")
                        sb.append("S:(${(hsv[1] * 100).toInt()}%), ")
                        sb.append("V:(${(hsv[2] * 100).toInt()}%)")
                        viewModel.contentData.value = sb.toString()
                        sb.setLength(0)

                        // 3. CMYK值
                        val k = 1 - maxOf(r / 255f, maxOf(g / 255f, b / 255f))
                        // The k<1 guard avoids dividing by zero for pure black, where K is 100%
                        // and C, M and Y are reported as 0.
                        val c = if (k < 1) (1 - r / 255f - k) / (1 - k) else 0f
                        val m = if (k < 1) (1 - g / 255f - k) / (1 - k) else 0f
                        val y = if (k < 1) (1 - b / 255f - k) / (1 - k) else 0f

                        sb.append("C:(${(c * 100).toInt()}%), ")
                        sb.append("M:(${(m * 100).toInt()}%), ")
                        sb.append("Y:(${(y * 100).toInt()}%), ")
                        sb.append("K:(${(k * 100).toInt()}%)")
                        viewModel.stateData.value = sb.toString()
                        sb.setLength(0)

                        // 4. 反色值
                        val invertedR = 255 - r
                        val invertedG = 255 - g
                        val invertedB = 255 - b

                        // 原色的透明度值
                        val originalAlpha = Color.alpha(color)

                        // padStart keeps two digits per channel, for example 0x7 becomes "07".
                        val invertedRHex = Integer.toHexString(invertedR).padStart(2, '0')
                        val invertedGHex = Integer.toHexString(invertedG).padStart(2, '0')
                        val invertedBHex = Integer.toHexString(invertedB).padStart(2, '0')
                        // The alpha is copied from the original color, not inverted, so
                        // "#80FF0000" becomes "#8000FFFF".
                        val invertedAlphaHex = Integer.toHexString(originalAlpha).padStart(2, '0')

                        // 添加透明度信息（如果原颜色有透明度通道）
                        sb.append("#")
                        if (hexColor.length == 9) {  // 有alpha通道
                            sb.append(invertedAlphaHex.uppercase())
                        }
                        sb.append(invertedRHex.uppercase())
                        sb.append(invertedGHex.uppercase())
                        sb.append(invertedBHex.uppercase())

                        viewModel.errorData.value = sb.toString()

                    } catch (e: Exception) {
                        LogcatToos.e("ConvertColorViewModel", "色值错误:${e.message}")
                        viewModel.showMessage(com.drameto.small.R.string.toast_action_unavailable)
                    }
                }
            }

            else -> {
                (target as ConvertRMBState).input.setResult("", false)
            }
        }
    }

    /**
     * The base version handles no command and returns false; subclasses can override it.
     */
    open fun performPrivateCommand(command: Int, view: Int, data: Bundle?): Boolean {
        return false
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 24 gets custom text, built from the ContentInfo's own toString; all other
            // kinds use the default object text.
            24 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Target must be a Paint whatever the kind. Once the CLEAR transfer mode is set, anything
     * drawn with this paint clears the destination pixels to transparent.
     */
    fun setPorterDuff() {
        val mode = PorterDuff.Mode.CLEAR
        (target as Paint).xfermode = PorterDuffXfermode(mode)
    }

}
