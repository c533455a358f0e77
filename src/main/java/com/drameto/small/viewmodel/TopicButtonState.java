package com.drameto.small.viewmodel;

/**
 * Two button states. Their order fixes the ordinals and the entries list.
 */
public enum TopicButtonState {
    RETEST,
    NEXT;

    private static final X2.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static X2.a_2 getEntries() {
        return $ENTRIES;
    }
}
