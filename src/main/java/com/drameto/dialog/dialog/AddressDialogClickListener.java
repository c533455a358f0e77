/*
 * Routes a click to a static AddressDialog handler chosen by action. A value of 0 calls
 * onPositiveClick, and any other value calls onNegativeClick, each given the dialog and the
 * clicked view.
 */
package com.drameto.dialog.dialog;

import android.view.View;

public final class AddressDialogClickListener implements View.OnClickListener {

  public final int action;
  public final AddressDialog dialog;

  public AddressDialogClickListener(AddressDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0:
        AddressDialog.onPositiveClick(dialog, view);
        break;

      default:
        AddressDialog.onNegativeClick(dialog, view);
    }
  }
}
