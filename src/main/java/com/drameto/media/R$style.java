/*
 * Style resource ID for a rounded shape in the media package.
 */
package com.drameto.media;

public final class R$style {
    private R$style() {
    }

    public static int MediaRoundShape_4 = 2131951943;
}
