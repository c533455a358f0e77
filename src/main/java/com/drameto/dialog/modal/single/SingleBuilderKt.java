/*
 * Holds one private string constant, "SingleDialog", in a final class with no methods.
 */
package com.drameto.dialog.modal.single;

public final class SingleBuilderKt
{
	private static final String SINGLE_TAG = "SingleDialog";
}
