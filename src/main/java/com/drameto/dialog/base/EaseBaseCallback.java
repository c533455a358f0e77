package com.drameto.dialog.base;

/**
 * 通用回调基类，所有弹窗的回调接口都继承自此接口
 * <p>
 * 定义通用的取消和消失回调方法
 */
public interface EaseBaseCallback {
    /**
     * 取消回调
     * 当用户点击取消按钮时触发
     */
    default void onNegative() {}
    /**
     * 弹窗消失回调
     * 当弹窗关闭或消失时触发
     */
    default void onDismiss() {}
}
