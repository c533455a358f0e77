package com.drameto.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * 剪贴板工具类
 */
object ClipboardTools {

    /**
     * 复制文本
     * @return false when there is no text or no clipboard
     */
    fun copyText(text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) return false
        val manager = EaseToolHelp.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            ?: return false
        manager.setPrimaryClip(ClipData.newPlainText(EaseToolHelp.context.packageName, text))
        return true
    }
}
