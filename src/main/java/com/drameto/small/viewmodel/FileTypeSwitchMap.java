/*
 * Builds an array, indexed by FileType ordinal, that maps the PICTURE, VIDEO and MUSIC cases to 1,
 * 2 and 3.
 */
package com.drameto.small.viewmodel;

import com.drameto.small.entity.FileType;

public abstract class FileTypeSwitchMap {
    // Case index for each FileType ordinal, used by switches over FileType.
    public static final int[] $SwitchMap$com$night$small$entity$FileType;

    static {
        // Ordinals that are not set keep the value 0, which falls to the default branch of a
        // switch.
        int[] map = new int[FileType.values().length];
        // Catching NoSuchFieldError lets the class load even when the runtime FileType lacks a
        // constant. Only that entry stays 0.
        try {
            map[FileType.PICTURE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[FileType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[FileType.MUSIC.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$night$small$entity$FileType = map;
    }
}
