package adapt;

import android.app.Activity;

import com.blankj.utilcode.util.ScreenUtils;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

/**
 * 屏幕适配监听: before each adaptation the real screen size is read again, so a turned screen or a
 * resized window is adapted to its current width.
 */
public final class AutoSizeAdaptListener implements onAdaptListener {
    /** @param kind kind of the shared listener class; MyApplication passes 10, the screen-size listener */
    public AutoSizeAdaptListener(int kind) {
    }

    @Override
    public void onAdaptBefore(Object target, Activity activity) {
        AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenWidth());
        AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenHeight());
    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {
    }
}
