package com.drameto.tools

import android.util.Log
import com.blankj.utilcode.util.LogUtils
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
        LogUtils.log(Log.DEBUG, tag, content)
    }

    /**
     * Error级别的日志
     *
     * @param tag     日志标记
     * @param content 日志内容
     */
    fun e(tag: String, content: String?) {
        LogUtils.log(Log.ERROR, tag, content)
    }

    /**
     * Info级别的日志
     *
     * @param tag     日志标记
     * @param content 日志内容
     */
    fun i(tag: String, content: String?) {
        LogUtils.log(Log.INFO, tag, content)
    }

    /**
     * Warn级别的日志
     *
     * @param tag     日志标记
     * @param content 日志内容
     */
    fun w(tag: String, content: String?) {
        LogUtils.log(Log.WARN, tag, content)
    }

    /**
     * Json级别的日志
     *
     * @param tag     日志标记
     * @param content 日志内容
     */
    fun json(tag: String, content: String?) {
        // 0x20 为 Json 格式标记，与 Debug 级别组合
        LogUtils.log(0x20 or Log.DEBUG, tag, content)
    }

    /**
     * 读取本地日志文件
     *
     * @return 日志文件列表
     */
    fun getLogFiles(): List<File?> {
        val config = LogUtils.getConfig()
        // getDir falls back to the default log folder when none is set.
        val dir = File(config.dir)
        // A missing directory yields an empty list rather than null.
        if (!dir.exists()) {
            return ArrayList()
        }
        val files = dir.listFiles { _, name -> name.startsWith(config.filePrefix) && name.endsWith(config.fileExtension) }
        val fileList: MutableList<File?> = ArrayList<File?>()
        // Copied into a mutable list so callers may modify the result.
        Collections.addAll<File?>(fileList, *files)
        return fileList
    }
}
