/*
 * Holds one private string constant, "MultipleDialog", in a final class with no methods.
 */
package com.drameto.dialog.modal.multiple;

public final class MultipleBuilderKt
{
	private static final String MULTIPLE_TAG = "MultipleDialog";
}
