/*
 * Kinds of agreement rows, each with its own item type code from 101 to 103 returned by
 * getItemType; for example, CONTENT gives 103.
 */
package com.drameto.small.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AgreementMode {
    TITLE(101),
    SUB_TITLE(102),
    CONTENT(103);
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final int itemType;

    AgreementMode(int itemType) {
        this.itemType = itemType;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getItemType() {
        return this.itemType;
    }
}
