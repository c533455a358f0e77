package com.drameto.dialog.callback;

import androidx.annotation.NonNull;

import com.drameto.dialog.base.EaseBaseCallback;
import com.drameto.dialog.entity.MultipleMenuEntity;

import java.util.List;

/**
 * 多选菜单确认回调接口
 * <p>
 * 当用户完成多选操作并点击确认按钮时触发
 */
public interface IMultipleMenuCallback extends EaseBaseCallback {
    /**
     * 多选菜单确认回调
     *
     * @param entities 选中的多选菜单实体列表
     */
    void onPositive(@NonNull List<MultipleMenuEntity> entities);
}
