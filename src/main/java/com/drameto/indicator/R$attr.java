/*
 * Attribute resource IDs for the indicator's colors, widths and spacing; the same five values make
 * up the EaseIndicatorView styleable array.
 */
package com.drameto.indicator;

public final class R$attr {
    private R$attr() {
    }

    public static int ease_indicator_default_color = 2130969026;
    public static int ease_indicator_default_width = 2130969027;
    public static int ease_indicator_select_color = 2130969028;
    public static int ease_indicator_select_width = 2130969029;
    public static int ease_indicator_space = 2130969030;
}
