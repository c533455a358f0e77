package com.drameto.tools

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * 工具库的上下文: MyApplication 在启动时调用 initialize, 之后所有工具类都通过它取 application context
 */
object EaseToolHelp {

    private var mContext: Context? = null

    /**
     * 初始化, keeps the application context (never an activity); blankj's Utils, which the tools wrap, gets it too
     */
    fun initialize(context: Context) {
        mContext = context.applicationContext
        Utils.init(context.applicationContext as Application)
    }

    /**
     * Throws NullPointerException until initialize has run.
     */
    val context: Context
        @JvmName("context")
        get() = mContext ?: throw NullPointerException("Not Init EaseTools")

    fun getContext(): Context = context
}
