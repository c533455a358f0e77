/*
 * Holds one private string constant, "WarnDialog", in a final class with no methods.
 */
package com.drameto.dialog.modal.warn;

public final class WarnBuilderKt
{
	private static final String WARN_TAG = "WarnDialog";
}
