package com.drameto.dialog.callback;

import com.drameto.dialog.base.EaseBaseCallback;

/**
 * 警告弹窗回调接口
 * <p>
 * 用于监听警告弹窗的确认和取消事件
 */
public interface IWarnModalCallback extends EaseBaseCallback {
    /**
     * 确认回调
     * 当用户点击确认按钮时触发
     */
    void onPositive();
}
