/*
 * Styleable array for EaseIndicatorView and the index of each attribute within it, used when
 * reading attribute values from a TypedArray.
 */
package com.drameto.indicator;

public final class R$styleable {
    private R$styleable() {
    }

    public static int[] EaseIndicatorView = new int[]{2130969026, 2130969027, 2130969028,
            2130969029, 2130969030};
    /**
     * Each index is the attribute's position in the array above; for example, select_color is
     * index 2, the third ID listed.
     */
    public static int EaseIndicatorView_ease_indicator_default_color = 0;
    public static int EaseIndicatorView_ease_indicator_default_width = 1;
    public static int EaseIndicatorView_ease_indicator_select_color = 2;
    public static int EaseIndicatorView_ease_indicator_select_width = 3;
    public static int EaseIndicatorView_ease_indicator_space = 4;
}
