/*
 * Holds one private string constant used as the date-time dialog's tag.
 */
package com.drameto.dialog.modal.datetime;

public final class DateTimeBuilderKt {
    /**
     * 日期时间选择弹窗标签常量
     */
    private static final String DATE_TIME_TAG = "DateTimeDialog";
}
