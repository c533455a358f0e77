/*
 * Holds one private string constant used as the input dialog's tag.
 */
package com.drameto.dialog.modal.input;

public final class InputBuilderKt {
    /**
     * 输入框弹窗标签常量
     */
    private static final String INPUT_TAG = "InputDialog";
}
