/*
 * Routes a click to a static DateTimeDialog handler by action. A value of 0 calls onPositiveClick,
 * and every other value calls onNegativeClick, passing the dialog and the clicked view.
 */
package com.drameto.dialog.dialog;

import android.view.View;

public final class DateTimeDialogClickListener implements View.OnClickListener {

  public final int action;
  public final DateTimeDialog dialog;

  public DateTimeDialogClickListener(DateTimeDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0:
        DateTimeDialog.onPositiveClick(dialog, view);
        break;

      default:
        DateTimeDialog.onNegativeClick(dialog, view);
    }
  }
}
