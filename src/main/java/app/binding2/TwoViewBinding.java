package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for an item layout whose root holds one looked-up view. type tells the layouts apart:
 * 0 item_feedback, 1 item_image, 2 item_image_dissection, 3 item_index_tools.
 */
public final class TwoViewBinding<V extends View> implements ViewBinding {
    public final int type;
    @NonNull
    public final View root;
    @NonNull
    public final V view1;

    public TwoViewBinding(int type, @NonNull View root, @NonNull V view1) {
        this.type = type;
        this.root = root;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
