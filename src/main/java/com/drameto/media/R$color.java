/*
 * Color resource IDs for the media screens' background, button background, icon, selection and
 * text.
 */
package com.drameto.media;

public final class R$color {
    private R$color() {
    }

    public static int colorMediaBackground = 2131099696;
    public static int colorMediaBtnBackground = 2131099697;
    public static int colorMediaIcon = 2131099698;
    public static int colorMediaSelect = 2131099699;
    public static int colorMediaText = 2131099700;
}
