/*
 * Audio playback states from IDLE through RELEASED; getEntries exposes them as a Kotlin
 * EnumEntries list created once from values().
 */
package com.drameto.small.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AudioState {
    IDLE(),
    PREPARING(),
    PREPARED(),
    STARTED(),
    PLAYING(),
    PAUSED(),
    STOPPED(),
    RELEASED();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
