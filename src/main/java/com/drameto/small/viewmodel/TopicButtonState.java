/*
 * Lists the two button states, RETEST and NEXT. It keeps an EnumEntries built once from values()
 * and returned by getEntries.
 */
package com.drameto.small.viewmodel;

public enum TopicButtonState {
    RETEST,
    NEXT;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
