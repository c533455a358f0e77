/*
 * Wraps a layout whose only bound view is its NestedScrollView root, which getRoot returns
 * unchanged.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    public ScrollBinding(@NonNull NestedScrollView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
