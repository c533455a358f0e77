package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.drameto.small.custom.CustomLevelView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is typed only as View, so it offers no layout-specific methods. The level view and the
 * title have typed fields.
 */
public final class LevelBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final CustomLevelView levelView;
    @NonNull
    public final SmallTextView titleView;

    public LevelBinding(@NonNull View root, @NonNull CustomLevelView levelView, @NonNull SmallTextView titleView) {
        this.root = root;
        this.levelView = levelView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
