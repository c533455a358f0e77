/*
 * Holds this module's shared-preferences name and its status-bar-height key, and builds the crash
 * and running log folder paths under the app's cache directory, each ending with a separator.
 */
package com.drameto.tools.utils

import android.content.Context

import java.io.File

object Constant {

    const val MODULE_SP_NAME = "EaseTools"

    //用于存储状态栏高度
    const val SP_KEY_STATUS_HEIGHT = "StatusBarHeight"

    /**
     * 获取CrashLog日志文件保存路径
     * @param context
     * @return 日志文件夹路径
     */
    fun getCrashLogFolderPath(context: Context): String {
        return context.cacheDir.absolutePath + File.separator + "CrashLogcat" + File.separator
    }

    /**
     * 获取RunningLog日志文件保存路径
     * @param context
     * @return 日志文件夹路径
     */
    fun getLogcatFolderPath(context: Context): String {
        return context.cacheDir.absolutePath + File.separator + "RunningLogcat" + File.separator
    }

}
