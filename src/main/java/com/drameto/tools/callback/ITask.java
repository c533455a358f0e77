package com.drameto.tools.callback;

/**
 * 线程任务: ThreadTools 在调用线程执行 onTaskStart, 在子线程执行 doBackgroundTask, 然后在主线程回调结果
 *
 * @param <T> 后台任务的结果
 */
public abstract class ITask<T> {
    /**
     * 是否取消; a cancelled task still gets onTaskFinish, but no onTaskSuccess
     */
    private volatile boolean isCancel = false;

    public boolean isCancel() {
        return isCancel;
    }

    /**
     * 任务开始(调用线程)
     */
    public abstract void onTaskStart();

    /**
     * 后台任务(子线程)
     */
    public abstract T doBackgroundTask();

    /**
     * 任务成功(主线程)
     */
    public abstract void onTaskSuccess(T result);

    /**
     * 任务结束(主线程), after success or error
     */
    public abstract void onTaskFinish();

    /**
     * 任务失败(主线程), with the error's message (may be null)
     */
    public abstract void onTaskError(String message);
}
