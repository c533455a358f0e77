/*
 * Integer resource ID for the number of columns in the media grid.
 */
package com.drameto.media;

public final class R$integer {
    private R$integer() {
    }

    public static int media_grid_span = 2131361838;
}
