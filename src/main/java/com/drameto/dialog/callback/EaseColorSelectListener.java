package com.drameto.dialog.callback;

/**
 * Both callbacks pass the same three int values in the same order.
 */
public interface EaseColorSelectListener {
    void onColorSelecting(int selectedA, int selectedR, int selectedG);

    void onColorSelected(int selectedA, int selectedR, int selectedG);
}
