/*
 * Lifecycle callback that writes one debug line per activity step under a single tag: the
 * activity's simple class name, then the step's method name, as in "AboutActivity onResume". Every
 * callback only logs and keeps no state, so the lines appear in the order the framework calls
 * them.
 */
package activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * 页面生命周期日志: writes each activity's lifecycle step to logcat (registered in debuggable builds only).
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * This is the shared logcat tag, so filtering on it shows the whole sequence across
     * activities.
     */
    private static final String TAG = "ActivityLifecycle";

    /**
     * getSimpleName drops the package, so two activities with the same class name in different
     * packages log the same text.
     */
    private static void log(Activity activity, String step) {
        Log.d(TAG, activity.getClass().getSimpleName() + " " + step);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "onCreate");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "onStart");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "onStop");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        log(activity, "onSaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "onDestroy");
    }
}
