/*
 * Callback invoked with a dialog event, returning a boolean to its caller.
 */
package com.drameto.dialog.callback;

import com.drameto.dialog.entity.DialogEvent;

public interface IDialogCallback {
    boolean onCall(DialogEvent event);
}
