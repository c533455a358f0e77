package com.drameto.dialog.callback;

import androidx.annotation.Nullable;

import com.drameto.dialog.base.EaseBaseCallback;
import com.drameto.dialog.entity.SingleMenuEntity;

/**
 * 单选菜单确认回调接口
 * <p>
 * 当用户完成单选操作并点击确认按钮时触发
 */
public interface ISingleMenuCallback extends EaseBaseCallback {
    /**
     * 单选菜单确认回调
     *
     * @param entity 选中的单选菜单实体，可能为 null
     */
    void onPositive(@Nullable SingleMenuEntity entity);
}
