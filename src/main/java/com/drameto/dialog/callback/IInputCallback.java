package com.drameto.dialog.callback;

import androidx.annotation.NonNull;

import com.drameto.dialog.base.EaseBaseCallback;

/**
 * 输入确认回调接口
 * <p>
 * 当用户完成输入并点击确认按钮时触发
 */
public interface IInputCallback extends EaseBaseCallback {
    /**
     * 输入确认回调
     *
     * @param content 用户输入的内容
     */
    void onPositive(@NonNull String content);
}
