/*
 * Three file kinds, picture, video and music, available as a list through getEntries.
 */
package com.drameto.small.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FileType {
    PICTURE, VIDEO, MUSIC;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

}
