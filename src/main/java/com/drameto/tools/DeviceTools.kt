package com.drameto.tools

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.VibrateUtils

/**
 * 设备工具类
 */
object DeviceTools {

    /**
     * 震动
     * @param milliseconds 时长
     */
    fun setVibrate(milliseconds: Long) {
        VibrateUtils.vibrate(milliseconds)
    }

    /**
     * 间歇震动: on for interval, off for interval, repeated until cleanVibrate
     */
    fun setIntermittentVibrate(interval: Long) {
        VibrateUtils.vibrate(longArrayOf(0, interval, interval), 1)
    }

    /**
     * 停止震动
     */
    fun cleanVibrate() {
        VibrateUtils.cancel()
    }

    /**
     * 屏幕宽度(px), the whole display
     */
    fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

    /**
     * 屏幕高度(px), the whole display
     */
    fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()

    /**
     * 屏幕密度
     */
    fun getScreenDensity(): Float = ScreenUtils.getScreenDensity()

    /**
     * 系统版本, e.g. "14"
     */
    fun getSystemVersion(): String = Build.VERSION.RELEASE

    /**
     * 是否打开了开发者选项
     */
    fun isDevelopmentSettingsEnabled(): Boolean = DeviceUtils.isDevelopmentSettingsEnabled()

    /**
     * 是否已 root
     */
    fun isDeviceRooted(): Boolean = DeviceUtils.isDeviceRooted()
}
