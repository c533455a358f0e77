/*
 * Holds the application Context and the dialog theme shared by all dialogs, and maps that theme to
 * text sizes. initialize has to run before context is read, or the getter throws
 * NullPointerException with "Not Init EaseDialog".
 */
package com.drameto.dialog

import android.app.Application
import android.content.Context

import com.drameto.dialog.entity.ThemeType

/**
 * 弹窗帮助类
 */
object EaseDialogHelp {

    private var mApplication: Context? = null

    private var mDialogTheme = ThemeType.MATERIAL

    /**
     * Run by Tools.initializer at app start.
     */
    internal fun initialize(context: Context){
        // Whatever context is stored, the getter below returns its applicationContext.
        mApplication = context
    }

    val context: Context
        get() = (mApplication ?: throw NullPointerException("Not Init EaseDialog")).applicationContext

    /**
     * 主题设定
     * @param type ThemeType
     */
    fun setTheme(type: ThemeType) {
        mDialogTheme = type
    }

    /**
     * 获取主题
     */
    internal val theme: ThemeType
        get() = mDialogTheme

    /**
     * 标题字体大小
     */
    internal val titleTextSize: Int
        get() {
            // The when is an exhaustive expression over ThemeType, so adding a theme value stops
            // these three getters from compiling until each gets its own branch.
            return when (mDialogTheme) {
                ThemeType.MATERIAL -> 20
            }
        }

    /**
     * 主信息字体大小
     */
    internal val mainTextSize: Int
        get() {
            return when (mDialogTheme) {
                ThemeType.MATERIAL -> 16
            }
        }

    /**
     * 按钮字体大小
     */
    internal val buttonTextSize: Int
        get() {
            return when (mDialogTheme) {
                ThemeType.MATERIAL -> 14
            }
        }

}
