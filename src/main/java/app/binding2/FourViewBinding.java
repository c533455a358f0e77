package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for an item layout whose root holds three looked-up views. type tells the layouts apart:
 * 0 item_me_collect, 5 item_me_resources, 6 item_tools.
 */
public final class FourViewBinding<A extends View, B extends View, C extends View> implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final A view1;
    @NonNull
    public final B view2;
    @NonNull
    public final C view3;
    public final int type;

    public FourViewBinding(@NonNull View root, @NonNull A view1, @NonNull B view2, @NonNull C view3, int type) {
        this.root = root;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.type = type;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
