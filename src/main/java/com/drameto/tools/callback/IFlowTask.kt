package com.drameto.tools.callback

import androidx.fragment.app.FragmentActivity

/**
 * 流程任务: FlowTools runs its tasks one after another, lowest priority value first
 */
interface IFlowTask {
    /**
     * 优先级, a lower value runs earlier
     */
    fun onFlowPriority(): Int

    /**
     * 任务名称, for the log
     */
    fun onFlowTaskTitle(): String

    /**
     * 执行任务; call result.onNext() to go on with the next task
     */
    fun onFlowTask(activity: FragmentActivity, result: IFlowResult)
}
