/*
 * Small helpers for click throttling, random numbers, two-digit formatting and clipboard copying.
 * Only the click listener keeps state, and each listener object holds its own, so every view is
 * throttled separately.
 */
package com.drameto.tools

import android.os.SystemClock
import android.view.View
import java.util.Locale
import kotlin.random.Random

/**
 * 基础工具类
 */
object BaseTools {

    /**
     * 两次点击的最小间隔
     */
    private const val CLICK_INTERVAL = 500L

    /**
     * 防重复点击: clicks within 500 ms of the last one that was handled are ignored
     */
    fun setOnClickStableListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(object : View.OnClickListener {
            // Starting at -500 lets the first click through even just after boot. For example, at
            // now = 100, 100 - (-500) = 600, which is not under 500.
            private var lastClickTime = -CLICK_INTERVAL

            override fun onClick(v: View) {
                val now = SystemClock.elapsedRealtime()
                // Only handled clicks update lastClickTime, so ignored clicks do not extend the
                // wait. With clicks at 0, 300 and 600 ms, the first and third run.
                if (now - lastClickTime < CLICK_INTERVAL) return
                lastClickTime = now
                listener.onClick(v)
            }
        })
    }

    /**
     * 防重复点击，点击时运行 action（界面里的各个点击动作都是无参函数）
     */
    fun setOnClickStableListener(view: View, action: () -> Any?) {
        setOnClickStableListener(view, View.OnClickListener { action() })
    }

    /**
     * 随机数, min 和 max 都包含在内
     */
    fun getRandom(min: Int, max: Int): Int = Random.nextInt(min, max + 1)

    /**
     * 随机ID (positive)
     */
    fun getRandomId(): Int = Random.nextInt(1, Int.MAX_VALUE)

    /**
     * 两位数字: 3 -> "03", null -> "00"
     */
    fun formatNumber(number: Int?): String = String.format(Locale.getDefault(), "%02d", number ?: 0)

    /**
     * 复制到剪贴板
     */
    fun copyToClipboard(text: String) {
        ClipboardTools.copyText(text)
    }
}
