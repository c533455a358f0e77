/*
 * States of a loading dialog, normal, show and dismiss, available as a list through getEntries.
 */
package com.drameto.small.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LoadingDialogState {
    NORMAL, SHOW_DIALOG, DISMISS_DIALOG;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
