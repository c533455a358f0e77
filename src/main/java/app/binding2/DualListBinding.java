/*
 * Pairs two RecyclerViews as a view binding; the first is itself the root returned by getRoot, and
 * the second is a separate list held alongside it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView root;
    @NonNull
    public final RecyclerView secondRecyclerView;

    public DualListBinding(@NonNull RecyclerView root, @NonNull RecyclerView secondRecyclerView) {
        this.root = root;
        this.secondRecyclerView = secondRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
