/*
 * Routes a click to a static MenuDialog handler by action. A value of 0 calls onPositiveClick, and
 * any other value calls onNegativeClick, with the dialog and the clicked view.
 */
package com.drameto.dialog.dialog;

import android.view.View;

public final class MenuDialogClickListener implements View.OnClickListener {

  public final int action;
  public final MenuDialog dialog;

  public MenuDialogClickListener(MenuDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0:
        MenuDialog.onPositiveClick(dialog, view);
        break;

      default:
        MenuDialog.onNegativeClick(dialog, view);
    }
  }
}
