// Replaces AndroidAutoSize's me.jessyan.autosize.onAdaptListener (not served by any registry): own code, written from the app's callers.
package me.jessyan.autosize;

import android.app.Activity;

/**
 * Told before and after AutoSizeConfig adapts the density of an activity.
 */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
