/*
 * Holds one private string constant, "LoadingDialog", in a final class with no methods.
 */
package com.drameto.dialog.modal.loading;

public final class LoadingBuilderKt
{
	private static final String LOADING_TAG = "LoadingDialog";
}
