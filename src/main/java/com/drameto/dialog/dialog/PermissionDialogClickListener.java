/*
 * Routes a click to a static PermissionDialog handler by action. Here 0 calls onNegativeClick, and
 * every other value, such as 1, calls onPositiveClick, the reverse mapping of the other listeners.
 */
package com.drameto.dialog.dialog;

import android.view.View;

public final class PermissionDialogClickListener implements View.OnClickListener {

  public final int action;
  public final PermissionDialog dialog;

  public PermissionDialogClickListener(PermissionDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0:
        PermissionDialog.onNegativeClick(dialog, view);
        break;

      default:
        PermissionDialog.onPositiveClick(dialog, view);
    }
  }
}
