/*
 * String resource IDs for the done and view buttons, the selection title and the toast shown when
 * the selection limit is reached.
 */
package com.drameto.media;

public final class R$string {
    private R$string() {
    }

    public static int media_btn_done = 2131886482;
    public static int media_btn_view = 2131886483;
    public static int media_title_select = 2131886484;
    public static int media_toast_select_max = 2131886485;
}
