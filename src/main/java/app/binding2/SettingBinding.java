/*
 * Holds the settings menu views. The constructor takes the scroll root and five row layouts, one
 * for each settings screen, and getRoot returns the scroll root for attaching.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Settings menu (activity_setting): one row per settings screen.
 */
public final class SettingBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final LinearLayoutCompat btnCompressSetting;
    @NonNull
    public final LinearLayoutCompat btnCutSetting;
    @NonNull
    public final LinearLayoutCompat btnImageAnim;
    @NonNull
    public final LinearLayoutCompat btnPermissionSetting;
    @NonNull
    public final LinearLayoutCompat btnStorage;

    /**
     * Each row is stored under a single name, with no aliases. Adding a row means adding a
     * parameter, a field and an assignment together, or the new field stays unset and the class
     * will not compile.
     */
    public SettingBinding(@NonNull NestedScrollView root, @NonNull LinearLayoutCompat btnCompressSetting, @NonNull LinearLayoutCompat btnCutSetting, @NonNull LinearLayoutCompat btnImageAnim, @NonNull LinearLayoutCompat btnPermissionSetting, @NonNull LinearLayoutCompat btnStorage) {
        this.root = root;
        this.btnCompressSetting = btnCompressSetting;
        this.btnCutSetting = btnCutSetting;
        this.btnImageAnim = btnImageAnim;
        this.btnPermissionSetting = btnPermissionSetting;
        this.btnStorage = btnStorage;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the NestedScrollView typed as View, as the ViewBinding interface asks.
        return this.root;
    }
}
