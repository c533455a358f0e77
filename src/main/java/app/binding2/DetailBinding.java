/*
 * Holds direct references to the views of one screen layout, so callers can reach them without
 * lookups. The views are a ConstraintLayout root, a LinearLayoutCompat container, two image views,
 * a RecyclerView and a SmallTextView title.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView secondImageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmallTextView titleView;

    /**
     * Only stores the six views given to it; nothing here inflates a layout or checks that the
     * views belong to root, so the caller must pass views taken from the same inflated tree.
     */
    public DetailBinding(@NonNull ConstraintLayout root, @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView secondImageView, @NonNull RecyclerView recyclerView, @NonNull SmallTextView titleView) {
        this.root = root;
        this.container = container;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
