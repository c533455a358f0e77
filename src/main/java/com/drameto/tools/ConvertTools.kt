package com.drameto.tools

/**
 * 单位转换工具类
 */
object ConvertTools {

    /**
     * dp 转 px, with the density of the app's resources (the adapted one), rounded
     */
    fun toDpPx(dp: Float): Int = (dp * EaseToolHelp.context.resources.displayMetrics.density + 0.5f).toInt()
}
