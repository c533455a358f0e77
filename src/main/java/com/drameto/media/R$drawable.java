/*
 * Drawable resource IDs for the media screens' icons (add, close, done, tips) and for the
 * backgrounds of the add item and the selected item.
 */
package com.drameto.media;

public final class R$drawable {
    private R$drawable() {
    }

    public static int media_icon_add_media = 2131230945;
    public static int media_icon_close = 2131230946;
    public static int media_icon_done = 2131230947;
    public static int media_icon_tips = 2131230948;
    public static int media_item_add_background = 2131230949;
    public static int media_item_selected = 2131230950;
}
