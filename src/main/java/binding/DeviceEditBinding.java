/*
 * Gives direct access to the device tools screen's six item rows and the wallpaper divider through
 * final fields. The constructor stores each given view unchanged, and getRoot returns the root
 * layout, so nothing is looked up after construction.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.CustomItemRootView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_device_edit_root: one CustomItemRootView row for each of the device tools,
 * with the divider under the wallpaper row.
 */
public final class DeviceEditBinding implements ViewBinding {
    /**
     * Parent layout of every row and the divider; getRoot returns this view.
     */
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final CustomItemRootView deviceInfoView;
    @NonNull
    public final CustomItemRootView wallpaperView;
    @NonNull
    public final CustomItemRootView illuminationView;
    @NonNull
    public final CustomItemRootView levelView;
    @NonNull
    public final CustomItemRootView metalDetectorView;
    @NonNull
    public final CustomItemRootView vibrateView;
    @NonNull
    public final View wallpaperDivider;

    /**
     * Every argument must be non-null and is stored as given. Nothing is inflated or found by id
     * here, so callers must pass views already taken from the layout. The six row parameters share
     * one type, so a swapped pair still compiles.
     */
    public DeviceEditBinding(@NonNull LinearLayoutCompat root, @NonNull CustomItemRootView deviceInfoView,
            @NonNull CustomItemRootView wallpaperView, @NonNull CustomItemRootView illuminationView,
            @NonNull CustomItemRootView levelView, @NonNull CustomItemRootView metalDetectorView,
            @NonNull CustomItemRootView vibrateView, @NonNull View wallpaperDivider) {
        this.root = root;
        this.deviceInfoView = deviceInfoView;
        this.wallpaperView = wallpaperView;
        this.illuminationView = illuminationView;
        this.levelView = levelView;
        this.metalDetectorView = metalDetectorView;
        this.vibrateView = vibrateView;
        this.wallpaperDivider = wallpaperDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same LinearLayoutCompat that was passed to the constructor as root.
        return this.root;
    }
}
