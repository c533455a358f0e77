package listener

import app.compat.CompatWrapper

/**
 * CustomInputView 的输入监听（颜色转换与人民币大写两个页面）: the name the two screens use for the
 * input-listener kinds of CompatWrapper. kind 1: target is the ConvertViewModel and each change is
 * converted to ARGB / HSV / CMYK / inverse; any other kind: target is the ConvertRMBState binding and
 * each change clears the last result.
 */
class InputChangeListener(target: Any, kind: Int) : CompatWrapper(target, kind)
