/*
 * Generic holder for the root of an inflated item and four child views whose types the caller
 * chooses. An int type records which layout the item came from.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for an item layout whose root holds four looked-up views. type tells the layouts apart:
 * 0 item_about_license, 1 item_card_note.
 */
public final class FiveViewBinding<A extends View, B extends View, C extends View, D extends View>
        implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final A view1;
    @NonNull
    public final B view2;
    @NonNull
    public final C view3;
    @NonNull
    public final D view4;
    /**
     * Stored as given and not checked, so code that handles several layouts must branch on it
     * itself.
     */
    public final int type;

    public FiveViewBinding(@NonNull View root, @NonNull A view1, @NonNull B view2, @NonNull C view3,
            @NonNull D view4, int type) {
        this.root = root;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.type = type;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
