/*
 * Page content states, empty, loading and normal, exposed as EnumEntries through getEntries.
 */
package com.drameto.small.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PageState {
    Empty, Loading, NORMAL;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
