package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for an item layout whose root holds two looked-up views. type tells the layouts apart:
 * 1 item_feedback_info, 2 item_permission_setting, 3 item_text, 4 item_tool, 5 item_conflate_gif.
 */
public final class ThreeViewBinding<A extends View, B extends View> implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final A view1;
    @NonNull
    public final B view2;
    public final int type;

    public ThreeViewBinding(@NonNull View root, @NonNull A view1, @NonNull B view2, int type) {
        this.root = root;
        this.view1 = view1;
        this.view2 = view2;
        this.type = type;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
