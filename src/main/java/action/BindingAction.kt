/*
 * Each call writes one value into the GIF settings binding, at the target fixed by kind at
 * construction.
 */
package action

import app.binding2.ImageComposeSettingBinding
import com.drameto.dialog.entity.MenuItemEntity

/**
 * GIF 设置页：0 宽度，1 帧间隔，其他 所选比例（MenuItemEntity）
 */
class BindingAction(private val binding: ImageComposeSettingBinding, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Numbers reach the input through toString, so 320 shows as "320" and null clears the
            // input.
            0 -> binding.widthInput.inputText = value?.toString()
            1 -> binding.delayInput.inputText = value?.toString()
            else -> binding.selectRatioView.setSelectText((value as MenuItemEntity?)?.title)
        }
    }
}
