/*
 * Converts between millisecond timestamps and EaseDateTimeEntity, and builds a timestamp from
 * separate calendar fields.
 */
package com.drameto.tools

import com.drameto.dialog.entity.EaseDateTimeEntity
import java.util.Calendar

/**
 * 日期时间工具类
 */
object DateTimeTools {

    /**
     * 时间戳转日期
     */
    fun toDateEntity(milliseconds: Long): EaseDateTimeEntity = EaseDateTimeEntity.getInstance(milliseconds)

    /**
     * 今天(当前时间)
     */
    fun getTodayEntity(): EaseDateTimeEntity = EaseDateTimeEntity.today

    /**
     * 日期转时间戳, in the default time zone
     * @param month 1-12
     */
    fun toMills(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): Long {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0
        calendar.set(year, month - 1, day, hour, minute, second)
        // Calendar.getInstance starts at the current time, and set(...) leaves milliseconds
        // untouched. Zeroing them makes equal inputs give equal results.
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
