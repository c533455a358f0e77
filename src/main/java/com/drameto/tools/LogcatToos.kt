package com.drameto.tools

import android.util.Log
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.j_2
import java.io.File
import java.util.Collections

/**
 * 日志工具类
 */
object LogcatToos {
    /**
     * Debug级别的日志
     *
     * @param tag     日志标记
     * @param content 日志内容
     */
    fun d(tag: String, content: String?) {
        // All levels go through one call, distinguished only by the android.util.Log priority
        // constant.
        j_2.d(Log.DEBUG, tag, content)
    }

    /**
     * Error级别的日志
     *
     * @param tag     日志标记
     * @param content 日志内容
     */
    fun e(tag: String, content: String?) {
        j_2.d(Log.ERROR, tag, content)
    }

    /**
     * Info级别的日志
     *
     * @param tag     日志标记
     * @param content 日志内容
     */
    fun i(tag: String, content: String?) {
        j_2.d(Log.INFO, tag, content)
    }

    /**
     * Warn级别的日志
     *
     * @param tag     日志标记
     * @param content 日志内容
     */
    fun w(tag: String, content: String?) {
        j_2.d(Log.WARN, tag, content)
    }

    /**
     * Json级别的日志
     *
     * @param tag     日志标记
     * @param content 日志内容
     */
    fun json(tag: String, content: String?) {
        // 0x20 为 Json 格式标记，与 Debug 级别组合
        j_2.d(0x20 or Log.DEBUG, tag, content)
    }

    /**
     * 读取本地日志文件
     *
     * @return 日志文件列表
     */
    fun getLogFiles(): List<File?> {
        val config = j_2.d
        val dirStr: String? = config.b
        val dir = File(if (dirStr == null) config.a else dirStr)
        // A missing directory yields an empty list rather than null.
        if (!dir.exists()) {
            return ArrayList()
        }
        val files = dir.listFiles(h_2(0))
        val fileList: MutableList<File?> = ArrayList<File?>()
        // Copied into a mutable list so callers may modify the result.
        Collections.addAll<File?>(fileList, *files)
        return fileList
    }
}
