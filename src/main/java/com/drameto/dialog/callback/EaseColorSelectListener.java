package com.drameto.dialog.callback;

/**
 * Both callbacks pass the same four int values (alpha, red, green, blue) in the same order.
 */
public interface EaseColorSelectListener {
    void onColorSelecting(int selectedA, int selectedR, int selectedG, int selectedB);

    void onColorSelected(int selectedA, int selectedR, int selectedG, int selectedB);
}
