/*
 * Stores a ConstraintLayout root together with a ViewPager2 child, as passed by the caller;
 * getRoot returns the root for placement, and pager gives the paging widget directly.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PagerContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ViewPager2 pager;

    public PagerContainerBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 pager) {
        this.root = root;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
