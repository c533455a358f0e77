/*
 * Callback that reports a changed date and time as six separate int fields.
 */
package com.drameto.dialog.callback;

public interface IDateTimeChanceListener {
    void onDateTimeChange(int year, int month, int day, int hour, int minute, int second);
}
