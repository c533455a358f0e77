/*
 * Application subclass that records itself in the static instance field, initializes EaseToolHelp,
 * registers activity lifecycle callbacks only when EnvironmentCheck allows, and installs an
 * AutoSize adapt listener.
 */
package com.drameto.small;

import android.app.Application;

import activity.ActivityCallbacks;
import activity.EnvironmentCheck;

import adapt.AutoSizeAdaptListener;

import com.drameto.tools.EaseToolHelp;

import me.jessyan.autosize.AutoSizeConfig;

public final class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set before the other setup steps so that code run during them can already reach
        // instance.
        instance = this;
        EaseToolHelp.INSTANCE.initialize(this);
        if (EnvironmentCheck.isEnabled()) {
            registerActivityLifecycleCallbacks(new ActivityCallbacks());
        }
        AutoSizeConfig autoSizeConfig = AutoSizeConfig.getInstance();

        AutoSizeAdaptListener autoSizeAdaptListener = new AutoSizeAdaptListener(10);
        autoSizeConfig.setOnAdaptListener(autoSizeAdaptListener);
    }

}
