/*
 * Selects which levels an address picker covers. @Keep stops code shrinking from removing or
 * renaming the constants, and getEntries returns one list built once from values().
 */
package com.drameto.dialog.entity;

import androidx.annotation.Keep;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum AddressType {
  PICKER_ADDRESS_PROVINCE_CITY,
  PICKER_ADDRESS_CITY_COUNTY,
  PICKER_ADDRESS_ALL;

  private static final EnumEntries<AddressType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<AddressType> getEntries() {
    return $ENTRIES;
  }
}
