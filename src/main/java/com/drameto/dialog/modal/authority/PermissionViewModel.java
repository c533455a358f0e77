/*
 * Keeps the state a permission dialog reads: three text-info objects, two cancel flags, a callback
 * and two permission lists. The constructor sets defaults, and setBuilder later overwrites them
 * from a PermissionBuilder and callback. For each IPermission the builder supplies, setBuilder
 * adds a display entity to one list and the raw permission string to the other, so the two lists
 * stay index-aligned. The getters return the fields themselves, not copies, so callers see later
 * changes.
 */
package com.drameto.dialog.modal.authority;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import com.drameto.dialog.callback.IPermission;
import com.drameto.dialog.callback.IPermissionModalCallback;
import com.drameto.dialog.entity.EasePermissionEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 权限弹窗 ViewModel
 * <p>
 * 继承自 AndroidX ViewModel，负责：
 * 1. 管理权限弹窗的展示状态
 * 2. 管理权限列表
 * 3. 持有权限回调接口
 * <p>
 * ViewModel 特点：
 * - 配置变化时保持数据
 * - 生命周期独立于 Activity/Fragment
 */
public final class PermissionViewModel extends ViewModel {
    /**
     * 标题文本信息
     */
    private final z_2 mTitleTextInfo;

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
     * 权限回调接口
     */
    private IPermissionModalCallback mCallback;

    /**
     * 权限实体列表
     * 用于显示权限信息
     */
    private final List<EasePermissionEntity> mPermissions;

    /**
     * 请求的权限列表
     * 用于实际的权限请求
     */
    private final ArrayList<String> mRequestPermissions;

    /**
     * 构造方法
     * 初始化所有数据字段的默认值
     */
    public PermissionViewModel() {
        // The text-info fields are final and created once here; setBuilder passes builder values
        // to their g method rather than replacing them, so each getter keeps returning the same
        // object.
        mTitleTextInfo = new z_2();
        mNegativeTextInfo = new z_2();
        mPositiveTextInfo = new z_2();
        // Both flags default to true, so without a builder the dialog can be cancelled and closed
        // by an outside touch.
        mCancel = true;
        mCanceledOnTouchOutside = true;
        // Both lists start empty and stay empty if setBuilder never receives a non-null builder.
        mPermissions = new ArrayList<>();
        mRequestPermissions = new ArrayList<>();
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
     * 获取权限回调接口
     *
     * @return 回调接口实例，可能为 null
     */
    @Nullable
    public final IPermissionModalCallback getCallback() {
        return mCallback;
    }

    /**
     * 获取权限实体列表
     * 用于在 UI 中显示权限信息
     *
     * @return 权限实体列表
     */
    @NonNull
    public final List<EasePermissionEntity> getPermissionEntity() {
        // Returns the internal list itself, so edits made through it change the view model's
        // state.
        return this.mPermissions;
    }

    /**
     * 获取请求的权限列表
     * 用于实际的权限请求
     *
     * @return 权限字符串列表
     */
    @NonNull
    public final List<String> getPermission() {
        // Element i here is the permission string of element i in getPermissionEntity, because
        // setBuilder appends to both lists in the same loop step.
        return this.mRequestPermissions;
    }

    /**
     * 从建造者中设置属性
     * 将权限建造者中配置的所有参数和权限列表复制到 ViewModel
     *
     * @param builder 权限建造者，包含用户配置的权限参数
     * @param callback 权限回调接口
     */
    public final void setBuilder(@Nullable PermissionBuilder builder, @Nullable IPermissionModalCallback callback) {
        // A null builder leaves every field, including both lists, as it was.
        if (builder != null) {
            // 同步 UI 相关属性
            this.mTitleTextInfo.g(builder.getTitleTextInfo$EaseDialogModule_release());
            this.mNegativeTextInfo.g(builder.getNegativeTextInfo$EaseDialogModule_release());
            this.mPositiveTextInfo.g(builder.getPositiveTextInfo$EaseDialogModule_release());
            // The flags are overwritten from the builder, so the true defaults apply only when no
            // builder is given.
            this.mCancel = builder.isCancel$EaseDialogModule_release();
            this.mCanceledOnTouchOutside = builder.isCanceledOnTouchOutside$EaseDialogModule_release();

            // 遍历权限列表，构建权限实体和权限字符串列表
            Iterator iterator = builder.getPermission$EaseDialogModule_release().iterator();

            // Lists are appended to, never cleared: a builder with permissions A and B yields two
            // entries in each list, and calling setBuilder again with it gives four.
            while(iterator.hasNext()) {
                // Raw cast, so an element that is not an IPermission throws ClassCastException
                // here.
                IPermission permission = (IPermission)iterator.next();
                // 为每个权限创建实体对象
                EasePermissionEntity entity = new EasePermissionEntity(
                        permission.onPermissionTitle(),
                        permission.onPermissionExplain(),
                        permission.onPermission()
                );
                // 添加到权限实体列表
                this.mPermissions.add(entity);
                // 添加到请求权限列表
                this.mRequestPermissions.add(permission.onPermission());
            }
        }

        // A null callback keeps any callback set earlier instead of clearing it.
        if (callback != null) {
            this.mCallback = callback;
        }

    }
}
