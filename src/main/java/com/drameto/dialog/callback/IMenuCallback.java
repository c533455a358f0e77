package com.drameto.dialog.callback;

import androidx.annotation.Nullable;

import com.drameto.dialog.base.EaseBaseCallback;
import com.drameto.dialog.entity.MenuEntity;

/**
 * 菜单选择确认回调接口
 * <p>
 * 当用户选择菜单并点击确认按钮时触发
 */
public interface IMenuCallback extends EaseBaseCallback {
    /**
     * 菜单选择确认回调
     *
     * @param entity 选中的菜单实体，可能为 null
     */
    void onPositive(@Nullable MenuEntity entity);
}
