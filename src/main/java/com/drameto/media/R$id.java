/*
 * View ID constants for the media package's layouts, covering the toolbar, the back and done
 * buttons, the tips bar, the album list, and the cover and selection views in each item.
 */
package com.drameto.media;

public final class R$id {
    private R$id() {
    }

    public static int btn_back = 2131296363;
    public static int btn_done = 2131296387;
    public static int fl_clipping = 2131296565;
    public static int fl_select = 2131296568;
    public static int iv_cover = 2131296649;
    public static int ll_tips = 2131296682;
    public static int main = 2131296691;
    public static int rv_media_album = 2131296844;
    public static int toolbar = 2131296971;
    public static int tv_tips_msg = 2131297060;
    public static int v_select = 2131297081;
}
