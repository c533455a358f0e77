/*
 * Binds a layout that exposes nothing but its ConstraintLayout root, returned by getRoot; no child
 * views are referenced.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public SimpleRootBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
