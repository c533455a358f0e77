package com.drameto.tools

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * 颜色工具类
 */
object ColorTools {

    /**
     * 获取资源颜色
     */
    @ColorInt
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(EaseToolHelp.context, id)

    /**
     * 是否是浅色: a light colour wants dark icons and text on it
     */
    fun isLightColor(@ColorInt color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5
}
