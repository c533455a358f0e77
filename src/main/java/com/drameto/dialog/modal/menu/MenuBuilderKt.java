/*
 * Holds one private string constant, "MenuDialog", in a final class with no methods.
 */
package com.drameto.dialog.modal.menu;

public final class MenuBuilderKt
{
	private static final String MENU_TAG = "MenuDialog";
}
