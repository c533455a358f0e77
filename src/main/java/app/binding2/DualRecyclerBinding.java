/*
 * Keeps two RecyclerViews for a layout whose root view is itself a RecyclerView; getRoot hands
 * back that first list, while secondRecyclerView is held as an extra reference.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView root;
    @NonNull
    public final RecyclerView secondRecyclerView;

    public DualRecyclerBinding(@NonNull RecyclerView root, @NonNull RecyclerView secondRecyclerView) {
        this.root = root;
        this.secondRecyclerView = secondRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
