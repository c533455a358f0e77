package com.drameto.dialog.callback;

/**
 * 加载弹窗回调接口
 * <p>
 * 用于监听加载弹窗的关闭事件
 */
public interface ILoadingModalCallback {
    /**
     * 弹窗消失回调
     * 当弹窗关闭或消失时触发
     */
    default void onDismiss() {}
}
