/*
 * Keeps one task queue per integer key and runs its tasks one at a time on a FragmentActivity.
 * Callers chain addTask, then call onLaunch, which orders the queue by ascending onFlowPriority.
 * Each task starts the next only by calling onNext on the IFlowResult it receives. Tasks are
 * removed as they start, so after a run the queue is empty until tasks are added again.
 */
package com.drameto.tools

import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import com.drameto.tools.callback.IFlowResult
import com.drameto.tools.callback.IFlowTask

/**
 * 流程任务工具类
 */
class FlowTools private constructor() {
    private val mFlowTask: MutableList<IFlowTask> = ArrayList()
    fun addTask(task: IFlowTask): FlowTools {
        mFlowTask.add(task)
        return this
    }

    fun onLaunch(activity: FragmentActivity) {
        val length = mFlowTask.size
        for (i in 0 until length) {
            // Bubble sort that swaps only on strictly greater priority, so equal priorities keep
            // insertion order. Priorities 3, 1, 2 run as 1, 2, 3.
            for (j in 0 until mFlowTask.size - i - 1) {
                if (mFlowTask[j].onFlowPriority() > mFlowTask[j + 1].onFlowPriority()) {
                    val temp = mFlowTask[j + 1]
                    mFlowTask[j + 1] = mFlowTask[j]
                    mFlowTask[j] = temp
                }
            }
        }
        executeTask(activity)
    }

    private fun executeTask(activity: FragmentActivity) {
        val iFlowTask: IFlowTask? = if (mFlowTask.isEmpty()) {
            null
        } else {
            // Removing the head consumes the task, and an empty queue ends the chain.
            mFlowTask.removeAt(index = 0)
        }
        if (null == iFlowTask) {
            return
        }
        LogcatToos.d("FlowTools", "开始执行〖" + iFlowTask.onFlowTaskTitle().toString() + "〗任务")
        // If a task never calls onNext, the remaining tasks stay queued and do not run.
        iFlowTask.onFlowTask(activity, object : IFlowResult {
            override fun onNext() {
                executeTask(activity)
            }

        })
    }

    companion object {
        private val mFlowWork = SparseArray<FlowTools>()
        /**
         * The same key always returns the cached instance, and with it the same queue.
         */
        fun getInstance(flowKey: Int): FlowTools {
            if (mFlowWork.indexOfKey(flowKey) < 0) {
                val flowTools = FlowTools()
                mFlowWork.put(flowKey, flowTools)
                return flowTools
            }
            return mFlowWork.get(flowKey) ?: FlowTools()
        }
    }
}
