/*
 * Each call casts the value to a nullable String and writes it into the input that kind selects. A
 * non-String value throws ClassCastException.
 */
package app.action

import app.binding2.PictureCutSettingBinding

/**
 * 裁剪设置页的输入框文字：0 宽度，其他 高度
 */
class CutStateUpdater(private val binding: PictureCutSettingBinding, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val text = value as String?
        when (kind) {
            0 -> binding.widthInput.inputText = text
            else -> binding.heightInput.inputText = text
        }
    }
}
