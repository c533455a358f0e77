package listener

import android.graphics.Color
import app.binding2.ConvertRMBState
import com.drameto.small.viewmodel.ConvertViewModel
import com.drameto.tools.LogcatToos

/**
 * CustomInputView 的输入监听（颜色转换与人民币大写两个页面）
 * kind 1: target 为 ConvertViewModel，把输入的色值换算成 ARGB / HSV / CMYK / 反色；
 * 其他 kind: target 为 ConvertRMBState，输入改变时清空上次的结果。
 * (The app's two kinds of app.compat.CompatWrapper, whose other kinds are library code.)
 */
class InputChangeListener(private val target: Any, private val kind: Int) : InputListener {

    override fun convertColor(input: String) {
        when (kind) {
            1 -> {
                // Lengths 6 to 9 allow RRGGBB, #RRGGBB, AARRGGBB and #AARRGGBB; any other form
                // that parseColor rejects ends in the catch below, which logs and shows the message.
                if (input.length in 6..9) {
                    val viewModel = target as ConvertViewModel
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
                        sb.setLength(0)

                        // 2. HSV值
                        val hsv = FloatArray(3)
                        Color.RGBToHSV(r, g, b, hsv)
                        // Hue is truncated to whole degrees in the range 0 to 359.
                        sb.append("H:(${hsv[0].toInt()}°), ")
                        sb.append("S:(${(hsv[1] * 100).toInt()}%), ")
                        sb.append("V:(${(hsv[2] * 100).toInt()}%)")
                        viewModel.contentData.value = sb.toString()
                        sb.setLength(0)

                        // 3. CMYK值
                        val k = 1 - maxOf(r / 255f, maxOf(g / 255f, b / 255f))
                        // Pure black gives k = 1, so C, M and Y are set to 0 instead of dividing
                        // by zero.
                        val c = if (k < 1) (1 - r / 255f - k) / (1 - k) else 0f
                        val m = if (k < 1) (1 - g / 255f - k) / (1 - k) else 0f
                        val y = if (k < 1) (1 - b / 255f - k) / (1 - k) else 0f

                        sb.append("C:(${(c * 100).toInt()}%), ")
                        sb.append("M:(${(m * 100).toInt()}%), ")
                        sb.append("Y:(${(y * 100).toInt()}%), ")
                        sb.append("K:(${(k * 100).toInt()}%)")
                        viewModel.stateData.value = sb.toString()
                        sb.setLength(0)

                        // 4. 反色值: alpha is not inverted; the original alpha is carried over.
                        sb.append("#")
                        if (hexColor.length == 9) {  // 有alpha通道
                            sb.append(Integer.toHexString(Color.alpha(color)).padStart(2, '0').uppercase())
                        }
                        sb.append(Integer.toHexString(255 - r).padStart(2, '0').uppercase())
                        sb.append(Integer.toHexString(255 - g).padStart(2, '0').uppercase())
                        sb.append(Integer.toHexString(255 - b).padStart(2, '0').uppercase())

                        viewModel.errorData.value = sb.toString()

                    } catch (e: Exception) {
                        LogcatToos.e("ConvertColorViewModel", "色值错误:${e.message}")
                        viewModel.showMessage(com.drameto.small.R.string.toast_action_unavailable)
                    }
                }
            }

            else -> {
                (target as ConvertRMBState).tvResult.setResult("", false)
            }
        }
    }
}
