// Replaces AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (not served by any registry): own code, written from the app's callers.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

/**
 * Screen adaptation by density: each activity gets the density that makes the design width
 * (360dp) fill the screen width, so a layout in dp looks the same on every screen.
 */
public final class AutoSizeConfig {
    /** width of the design draft, in dp */
    public static final int DESIGN_WIDTH_IN_DP = 360;

    private static volatile AutoSizeConfig sInstance;

    private final Application mApplication;
    /** the system's own values, kept so that text keeps the user's font scale */
    private final float mInitDensity;
    private final float mInitScaledDensity;
    private int mScreenWidth;
    private int mScreenHeight;
    private onAdaptListener mOnAdaptListener;

    private AutoSizeConfig(Application application) {
        mApplication = application;
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        mInitDensity = system.density;
        mInitScaledDensity = system.scaledDensity;
        mScreenWidth = system.widthPixels;
        mScreenHeight = system.heightPixels;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                autoConvertDensity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // the screen may have turned while the activity was away
                autoConvertDensity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig(Utils.getApp());
                }
            }
        }
        return sInstance;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        mOnAdaptListener = listener;
        return this;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
        return this;
    }

    /**
     * Sets density = screen width / design width on the activity and the application, with the
     * listener told before (it may update the screen size) and after.
     */
    private void autoConvertDensity(Activity activity) {
        if (mOnAdaptListener != null) {
            mOnAdaptListener.onAdaptBefore(activity, activity);
        }
        float density = mScreenWidth * 1.0f / DESIGN_WIDTH_IN_DP;
        float scaledDensity = density * (mInitScaledDensity / mInitDensity);
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        setDensity(activity.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
        setDensity(mApplication.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
        if (mOnAdaptListener != null) {
            mOnAdaptListener.onAdaptAfter(activity, activity);
        }
    }

    private static void setDensity(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
