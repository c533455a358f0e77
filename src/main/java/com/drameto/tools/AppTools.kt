package com.drameto.tools

import android.content.Intent
import android.net.Uri
import android.os.Process
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

/**
 * 应用工具类
 */
object AppTools {

    /**
     * 应用名称
     */
    fun getAppName(): String = AppUtils.getAppName()

    /**
     * 应用版本号
     */
    fun getAppVersionCode(): Int = AppUtils.getAppVersionCode()

    /**
     * 应用版本名称
     */
    fun getAppVersionName(): String = AppUtils.getAppVersionName()

    /**
     * 退出应用: finishes every activity, then ends the process
     */
    fun exitApp() {
        ActivityUtils.finishAllActivities()
        Process.killProcess(Process.myPid())
    }

    /**
     * 打开应用市场的本应用详情; throws ActivityNotFoundException when no market is installed
     */
    fun launchAppStore() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + EaseToolHelp.context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        EaseToolHelp.context.startActivity(intent)
    }

    /**
     * 打开应用设置页
     */
    fun openAppSetting() {
        AppUtils.launchAppDetailsSettings()
    }
}
