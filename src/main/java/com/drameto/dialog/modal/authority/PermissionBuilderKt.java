/*
 * Holds one private string constant used as the permission dialog's tag.
 */
package com.drameto.dialog.modal.authority;

public final class PermissionBuilderKt {
    /**
     * 权限申请弹窗标签常量
     */
    private static final String PERMISSION_TAG = "PermissionDialog";
}
