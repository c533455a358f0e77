/*
 * Wraps ThreadUtils so callers pass an ITask and get lifecycle callbacks: onTaskStart runs at once
 * on the calling thread, doBackgroundTask runs on the cached, CPU or IO pool, and a SimpleTask
 * adapter forwards the outcome to onTaskSuccess or onTaskError followed by onTaskFinish. It also
 * exposes the main Handler, a main-thread test and the CPU and single pools.
 */
package com.drameto.tools

import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ThreadUtils.SimpleTask
import com.drameto.tools.callback.ITask

import java.util.concurrent.ExecutorService

/**
 * 此工具是对 ThreadUtils 的二次封装,简化使用,并统一管理
 */
object ThreadTools {

    private const val DELAY_TIME: Long = 0

    /**
     * 子线程
     *
     * @param task
     * @param <T>
    </T> */
    fun <T> executeToCache(task: ITask<T>) {
        task.onTaskStart()
        val result = object : SimpleTask<T>() {
            override fun doInBackground(): T? {
                return task.doBackgroundTask()
            }

            override fun onSuccess(data: T?) {
                // A task flagged isCancel still reaches onTaskFinish; only its result is dropped.
                if (!task.isCancel) {
                    task.onTaskSuccess(data)
                }
                task.onTaskFinish()
            }

            // Left empty, so a cancel reported by ThreadUtils triggers no ITask callback, not even
            // onTaskFinish.
            override fun onCancel() {

            }

            override fun onFail(t: Throwable?) {
                // Only the message reaches the task, and it is null when the throwable is null or
                // has no message.
                task.onTaskError(t?.message)
                task.onTaskFinish()
            }
        }

        // -2: 缓存线程池
        ThreadUtils.executeByCached(result)
    }
    /**
     * 子线程
     *
     * @param task
     * @param <T>
    </T> */
    fun <T> executeToCpu(task: ITask<T>) {
        // Same flow as executeToCache; only the pool the adapter is submitted to differs.
        task.onTaskStart()
        val result = object : SimpleTask<T>() {
            override fun doInBackground(): T? {
                return task.doBackgroundTask()
            }

            override fun onSuccess(data: T?) {
                if (!task.isCancel) {
                    task.onTaskSuccess(data)
                }
                task.onTaskFinish()
            }

            override fun onCancel() {

            }

            override fun onFail(t: Throwable?) {
                task.onTaskError(t?.message)
                task.onTaskFinish()
            }
        }

        // -8: CPU线程池
        ThreadUtils.executeByCpu(result)
    }

    /**
     * IO线程
     *
     * @param task
     * @param <T>
    </T> */
    fun <T> executeToIo(task: ITask<T>) {
        // Same flow again, submitted to the IO pool.
        task.onTaskStart()
        val result = object : SimpleTask<T>() {
            override fun doInBackground(): T? {
                return task.doBackgroundTask()
            }

            override fun onSuccess(data: T?) {
                if (!task.isCancel) {
                    task.onTaskSuccess(data)
                }
                task.onTaskFinish()
            }

            override fun onCancel() {

            }

            override fun onFail(t: Throwable?) {
                task.onTaskError(t?.message)
                task.onTaskFinish()
            }
        }

        // -4: IO线程池
        ThreadUtils.executeByIo(result)
    }

    /**
     * 获取主线程Handler
     *
     * @return Handler
     */
    val mainHandler: Handler
        /**
         * JvmName keeps this getter from clashing with the explicit getMainHandler() below, which
         * would otherwise share its JVM name.
         */
        @JvmName("mainHandler") get() = ThreadUtils.getMainHandler()

    fun getMainHandler(): Handler = mainHandler

    /**
     * 判断是否在主线程中
     *
     * @return 主线程:true, 非主线程:false
     */
    val isMainThread: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper()


    /**
     * 获取CPU线程池
     *
     * @return CPU线程池
     */
    val cpuPool: ExecutorService
        get() = ThreadUtils.getCpuPool()

    /**
     * 获取单线程池
     *
     * @return 单线程池
     */
    val singlePool: ExecutorService
        get() = ThreadUtils.getSinglePool()

}
