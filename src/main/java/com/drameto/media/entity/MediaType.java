/*
 * Two kinds of media, image and video; getEntries exposes them as a Kotlin EnumEntries list built
 * once from values().
 */
package com.drameto.media.entity;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * 媒体的不同展示
 */
@Keep
public enum MediaType {
    IMAGE, VIDEO;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

}
