package com.drameto.dialog.callback;

import com.drameto.dialog.base.EaseBaseCallback;

/**
 * 提示弹窗回调接口
 * <p>
 * 用于监听提示弹窗的确认和取消事件
 */
public interface ITipsModalCallback extends EaseBaseCallback {
    /**
     * 确认回调
     * 当用户点击确认按钮时触发
     */
    void onPositive();
}
