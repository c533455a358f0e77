package com.drameto.tools

import com.blankj.utilcode.util.ClipboardUtils

/**
 * 剪贴板工具类
 */
object ClipboardTools {

    /**
     * 复制文本
     * @return false when there is no text
     */
    fun copyText(text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) return false
        ClipboardUtils.copyText(text)
        return true
    }
}
