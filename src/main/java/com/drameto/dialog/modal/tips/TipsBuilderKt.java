/*
 * Holds one private string constant, "TipsDialog", in a final class with no methods.
 */
package com.drameto.dialog.modal.tips;

public final class TipsBuilderKt
{
	private static final String TIP_TAG = "TipsDialog";
}
