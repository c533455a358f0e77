/*
 * Holds one private string constant used as the color dialog's tag.
 */
package com.drameto.dialog.modal.color;

public final class ColorBuilderKt {
    /**
     * 颜色选择弹窗标签常量
     */
    private static final String COLOR_TAG = "ColorDialog";
}
