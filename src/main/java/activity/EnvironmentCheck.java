package activity;

import android.content.pm.ApplicationInfo;

import com.drameto.small.MyApplication;

/**
 * 运行环境检查: the activity lifecycle log is wanted only in a debuggable build.
 */
public final class EnvironmentCheck {
    private EnvironmentCheck() {
    }

    /**
     * True when the application is debuggable. MyApplication.instance is set before this is asked.
     */
    public static boolean isEnabled() {
        MyApplication application = MyApplication.instance;
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
