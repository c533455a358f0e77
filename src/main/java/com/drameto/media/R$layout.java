/*
 * Layout resource IDs for the album fragment, the normal and add-item grid cells, and the clipping
 * and select activities.
 */
package com.drameto.media;

public final class R$layout {
    private R$layout() {
    }

    public static int fragment_media_album = 2131493002;
    public static int item_media = 2131493029;
    public static int item_media_add = 2131493030;
    public static int lib_activity_media_clipping = 2131493040;
    public static int lib_activity_media_select = 2131493041;
}
