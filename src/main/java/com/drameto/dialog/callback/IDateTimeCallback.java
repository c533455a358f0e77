package com.drameto.dialog.callback;

import androidx.annotation.NonNull;

import com.drameto.dialog.base.EaseBaseCallback;
import com.drameto.dialog.entity.EaseDateTimeEntity;

/**
 * 日期时间选择确认回调接口
 * <p>
 * 当用户完成日期时间选择并点击确认按钮时触发
 */
public interface IDateTimeCallback extends EaseBaseCallback {
    /**
     * 日期时间选择确认回调
     *
     * @param entity 日期时间实体
     */
    void onPositive(@NonNull EaseDateTimeEntity entity);
}
