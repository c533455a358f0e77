package com.drameto.dialog.callback;

import com.drameto.dialog.base.EaseBaseCallback;

/**
 * 颜色选择确认回调接口
 * <p>
 * 当用户完成颜色选择并点击确认按钮时触发
 */
public interface IColorSelectCallback extends EaseBaseCallback {
    /**
     * 颜色选择确认回调
     *
     * @param r 红色分量
     * @param g 绿色分量
     * @param b 蓝色分量
     * @param a 透明度分量
     */
    void onPositive(int r, int g, int b, int a);
}
