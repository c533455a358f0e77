/*
 * Holds one private string constant used as the address dialog's tag.
 */
package com.drameto.dialog.modal.address;

public final class AddressBuilderKt {
    /**
     * 地址选择弹窗标签常量
     */
    private static final String ADDRESS_TAG = "AddressDialog";
}
