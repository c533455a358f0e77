package com.drameto.dialog.modal.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import com.drameto.dialog.callback.IColorSelectCallback;

/**
 * 颜色选择弹窗 ViewModel
 * <p>
 * 继承自 AndroidX ViewModel，负责：
 * 1. 管理颜色选择弹窗的展示状态
 * 2. 持有颜色值
 * 3. 持有颜色选择回调接口
 * <p>
 * ViewModel 特点：
 * - 配置变化时保持数据
 * - 生命周期独立于 Activity/Fragment
 */
public final class ColorViewModel extends ViewModel {
    /**
     * 取消按钮文本信息
     */
    private final z_2 mNegativeTextInfo;

    /**
     * 确认按钮文本信息
     */
    private final z_2 mPositiveTextInfo;

    /**
     * 是否可取消
     */
    private boolean mCancel;

    /**
     * 是否点击外部可关闭
     */
    private boolean mCanceledOnTouchOutside;

    /**
     * 默认颜色值
     */
    private int mDefaultColor;

    /**
     * 颜色选择回调接口
     */
    private IColorSelectCallback mCallback;

    /**
     * 构造方法
     * 初始化所有数据字段的默认值
     */
    public ColorViewModel() {
        // Created once and never reassigned, so getter references stay valid for the ViewModel's
        // life.
        mNegativeTextInfo = new z_2();
        mPositiveTextInfo = new z_2();
        // Both flags default to true until a builder supplies other values.
        mCancel = true;
        mCanceledOnTouchOutside = true;
        // 默认颜色为白色
        mDefaultColor = -1;
    }

    /**
     * 获取取消按钮文本信息
     *
     * @return 取消按钮文本信息
     */
    @NonNull
    public final z_2 getMNegativeTextInfo() {
        return mNegativeTextInfo;
    }

    /**
     * 获取确认按钮文本信息
     *
     * @return 确认按钮文本信息
     */
    @NonNull
    public final z_2 getMPositiveTextInfo() {
        return mPositiveTextInfo;
    }

    /**
     * 获取是否可取消
     *
     * @return true 表示可取消
     */
    public final boolean isCancel() {
        return mCancel;
    }

    /**
     * 获取是否点击外部可关闭
     *
     * @return true 表示可以，false 表示不可以
     */
    public final boolean isCanceledOnTouchOutside() {
        return mCanceledOnTouchOutside;
    }

    /**
     * 获取当前选中的颜色值
     *
     * @return 颜色值整数
     */
    public final int getSelectColor() {
        // Returns the builder's default color. If no builder was applied, it returns -1, which as
        // an ARGB int is 0xFFFFFFFF (opaque white).
        return mDefaultColor;
    }

    /**
     * 获取颜色选择回调接口
     *
     * @return 回调接口实例，可能为 null
     */
    @Nullable
    public final IColorSelectCallback getCallback() {
        return mCallback;
    }

    /**
     * ViewModel销毁时通知回调弹窗已消失
     */
    @Override
    public void onCleared() {
        // onDismiss fires once when the ViewModel is cleared, and only if a callback was set.
        super.onCleared();
        IColorSelectCallback callback = this.mCallback;
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * 从建造者中设置属性
     * 将颜色选择弹窗建造者中配置的所有参数复制到 ViewModel
     *
     * @param builder 颜色选择弹窗建造者，包含用户配置的颜色选择参数
     * @param callback 颜色选择回调接口
     */
    public final void setBuilder(@Nullable ColorBuilder builder, @Nullable IColorSelectCallback callback) {
        // A null builder leaves every setting at its current value.
        if (builder != null) {
            // 同步 UI 相关属性
            this.mNegativeTextInfo.g(builder.getNegativeTextInfo$EaseDialogModule_release());
            this.mPositiveTextInfo.g(builder.getPositiveTextInfo$EaseDialogModule_release());

            // 同步颜色相关属性
            this.mDefaultColor = builder.getDefaultColor$EaseDialogModule_release();

            // 同步行为属性
            this.mCancel = builder.isCancel$EaseDialogModule_release();
            this.mCanceledOnTouchOutside = builder.isCanceledOnTouchOutside$EaseDialogModule_release();
        }

        // A null callback keeps any earlier one; this method cannot clear it.
        if (callback != null) {
            this.mCallback = callback;
        }

    }
}
