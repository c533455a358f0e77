/*
 * Each call casts the value to a nullable String and writes it into the compress settings input
 * chosen by the kind fixed at construction, so null clears that input.
 */
package app.action

import app.binding2.PictureCompressSettingBinding

/**
 * 压缩设置页的输入框文字：0 最大宽度，1 最大高度，2 最大大小，其他 压缩步长
 */
class CompressStateUpdater(private val binding: PictureCompressSettingBinding, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val text = value as String?
        when (kind) {
            0 -> binding.widthInput.inputText = text
            1 -> binding.heightInput.inputText = text
            2 -> binding.sizeInput.inputText = text
            else -> binding.stepInput.inputText = text
        }
    }
}
