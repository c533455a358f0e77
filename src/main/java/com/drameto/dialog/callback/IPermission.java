package com.drameto.dialog.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 权限实体接口
 * <p>
 * 定义权限请求所需的基本信息
 */
public interface IPermission {
    /**
     * 获取权限名称
     * 如："android.permission.READ_EXTERNAL_STORAGE"
     *
     * @return 权限名称
     */
    @NonNull
    String onPermission();

    /**
     * 获取权限标题
     *
     * @return 权限标题
     */
    @NonNull
    String onPermissionTitle();

    /**
     * 获取权限说明
     *
     * @return 权限说明
     */
    @Nullable
    String onPermissionExplain();
}
