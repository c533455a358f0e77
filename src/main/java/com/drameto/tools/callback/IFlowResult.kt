package com.drameto.tools.callback

/**
 * 流程任务的结果: a flow task calls onNext when it is done, and the next task of FlowTools starts
 */
interface IFlowResult {
    fun onNext()
}
