package com.drameto.dialog.callback;

import androidx.annotation.Nullable;

import com.drameto.dialog.base.EaseBaseCallback;
import com.drameto.dialog.entity.EaseLocationEntity;

/**
 * 位置选择确认回调接口
 * <p>
 * 当用户完成位置选择并点击确认按钮时触发
 */
public interface ILocationCallback extends EaseBaseCallback {
    /**
     * 位置选择确认回调
     *
     * @param province 选中的省级实体，可能为 null
     * @param city 选中的市级实体，可能为 null
     * @param county 选中的县级实体，可能为 null
     */
    void onPositive(@Nullable EaseLocationEntity province, @Nullable EaseLocationEntity city, @Nullable EaseLocationEntity county);
}
