/*
 * Lists three table flags and keeps an entries object, built once from values(), which getEntries
 * returns.
 */
package com.drameto.small.viewmodel;

public enum TableFlag {
    TABLE_ME,
    TABLE_TOOLS,
    TABLE_COLLECTION;
    private static final X2.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static X2.a_2 getEntries() {
        return $ENTRIES;
    }
}
