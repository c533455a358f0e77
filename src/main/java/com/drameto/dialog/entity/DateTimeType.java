/*
 * Selects which date and time fields a picker shows, from the full set down to a single field.
 * @Keep keeps code shrinking from removing or renaming the constants.
 */
package com.drameto.dialog.entity;

import androidx.annotation.Keep;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum DateTimeType {
  PICKER_ALL,

  /**
   * 年月日时
   */
  PICKER_DATE_HOUR,

  /**
   * 年月日时分
   */
  PICKER_DATE_HOUR_MINUTE,

  /**
   * 年月日
   */
  PICKER_DATE,

  /**
   * 年
   */
  PICKER_YEAR,

  /**
   * 年月
   */
  PICKER_YEAR_MONTH,

  /**
   * 月日
   */
  PICKER_MONTH_DAY,

  /**
   * 日
   */
  PICKER_DAY,

  PICKER_TIME,

  /**
   * 时
   */
  PICKER_HOUR,

  /**
   * 时分
   */
  PICKER_HOUR_MINUTE,

  /**
   * 分秒
   */
  PICKER_MINUTE_SECOND,

  /**
   * 秒
   */
  PICKER_SECOND;

  /**
   * Built once when the class loads, from values() in declaration order. getEntries therefore
   * returns the same list on every call instead of a new array copy each time.
   */
  private static final EnumEntries<DateTimeType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<DateTimeType> getEntries() {
    return $ENTRIES;
  }
}
