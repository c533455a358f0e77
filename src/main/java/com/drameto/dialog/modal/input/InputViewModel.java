/*
 * Keeps the input dialog's four text-info objects, cancel flags, maximum length, input type and
 * callback for the dialog to read through getters. The constructor sets defaults and setBuilder
 * overwrites them from an InputBuilder and callback. When the ViewModel is cleared, onCleared
 * calls onDismiss on the stored callback if one was set.
 */
package com.drameto.dialog.modal.input;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import com.drameto.dialog.callback.IInputCallback;

/**
 * 输入框弹窗 ViewModel
 * <p>
 * 继承自 AndroidX ViewModel，负责：
 * 1. 管理输入框弹窗的展示状态
 * 2. 持有输入回调接口
 * 3. 管理输入配置参数
 * <p>
 * ViewModel 特点：
 * - 配置变化时保持数据
 * - 生命周期独立于 Activity/Fragment
 */
public final class InputViewModel extends ViewModel {
    /**
     * 标题文本信息
     */
    private final z_2 mTitleTextInfo;

    /**
     * 主文本信息
     */
    private final z_2 mMainTextInfo;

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
     * 输入框最大长度
     * 用于限制用户输入的字符数
     */
    private int mInputMaxLength;

    /**
     * 输入框类型
     */
    private int mInputType;

    /**
     * 输入回调接口
     */
    private IInputCallback mCallback;

    /**
     * 构造方法
     * 初始化所有数据字段的默认值
     */
    public InputViewModel() {
        // The text-info fields are final; setBuilder passes builder values to their g method, so
        // the getters always return these same objects.
        mTitleTextInfo = new z_2();
        mMainTextInfo = new z_2();
        mNegativeTextInfo = new z_2();
        mPositiveTextInfo = new z_2();
        // These defaults stay in force whenever setBuilder is called with a null builder.
        mCancel = true;
        mCanceledOnTouchOutside = true;
        // Maximum length starts at 20 and input type at 1 until a builder supplies other values.
        mInputMaxLength = 20;
        mInputType = 1;
    }

    /**
     * 获取标题文本信息
     *
     * @return 标题文本信息
     */
    @NonNull
    public final z_2 getMTitleTextInfo() {
        return mTitleTextInfo;
    }

    /**
     * 获取主文本信息
     *
     * @return 主文本信息
     */
    @NonNull
    public final z_2 getMMainTextInfo() {
        return mMainTextInfo;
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
     * 获取输入框最大长度
     *
     * @return 最大字符数
     */
    public final int getMaxLength() {
        // Returns the builder's value as is; nothing here checks its range, so a zero or negative
        // length passes straight through.
        return mInputMaxLength;
    }

    /**
     * 获取输入框类型
     *
     * @return 输入类型值
     */
    public final int getInputType() {
        return mInputType;
    }

    /**
     * 获取输入回调接口
     *
     * @return 回调接口实例，可能为 null
     */
    @Nullable
    public final IInputCallback getCallback() {
        return mCallback;
    }

    /**
     * ViewModel销毁时通知回调弹窗已消失
     */
    @Override
    public void onCleared() {
        // onDismiss has an empty default in EaseBaseCallback, so nothing visible happens unless
        // the implementation overrides it.
        super.onCleared();
        IInputCallback callback = this.mCallback;
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * 从建造者中设置属性
     * 将输入框弹窗建造者中配置的所有参数复制到 ViewModel
     *
     * @param builder 输入框弹窗建造者，包含用户配置的输入参数
     * @param callback 输入回调接口
     */
    public final void setBuilder(@Nullable InputBuilder builder, @Nullable IInputCallback callback) {
        // A null builder keeps all current values.
        if (builder != null) {
            // 同步 UI 相关属性
            this.mTitleTextInfo.g(builder.getTitleTextInfo$EaseDialogModule_release());
            this.mMainTextInfo.g(builder.getMainTextInfo$EaseDialogModule_release());
            this.mNegativeTextInfo.g(builder.getNegativeTextInfo$EaseDialogModule_release());
            this.mPositiveTextInfo.g(builder.getPositiveTextInfo$EaseDialogModule_release());

            // 同步行为属性
            this.mCancel = builder.isCancel$EaseDialogModule_release();
            // Both flags come from the builder without checks, replacing the true defaults.
            this.mCanceledOnTouchOutside = builder.isCanceledOnTouchOutside$EaseDialogModule_release();

            // 同步输入框相关属性
            this.mInputMaxLength = builder.getMaxLength$EaseDialogModule_release();
            // Copied unchanged; getInputType returns exactly what the builder held.
            this.mInputType = builder.getInputType$EaseDialogModule_release();
        }

        // A null callback keeps the earlier one, so onCleared fires only if a non-null callback
        // was set at some point.
        if (callback != null) {
            this.mCallback = callback;
        }

    }
}
