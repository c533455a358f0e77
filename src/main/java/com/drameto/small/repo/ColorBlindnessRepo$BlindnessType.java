/*
 * Lists two color blindness kinds, RED_GREEN and BLUE_YELLOW, and keeps a cached entries list plus
 * a Companion instance.
 */
package com.drameto.small.repo;

public enum ColorBlindnessRepo$BlindnessType {
    RED_GREEN,
    BLUE_YELLOW;

    private static final enums.EnumEntries ENTRIES = kotlin.enums.a_2.a(values());
    public static final BlindnessTypeCompanion Companion = new BlindnessTypeCompanion();

    public static enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
