/*
 * Dimension resource ID constants for the media package, one static int per dimension name.
 */
package com.drameto.media;

public final class R$dimen {
    private R$dimen() {
    }

    public static int media_radius = 2131166155;
    public static int media_text = 2131166156;
}
