/*
 * Holds the views of a result screen: a ConstraintLayout root, a SmallTextView title and a
 * RecyclerView, each stored as passed in, with getRoot returning the root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

public final class ResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SmallTextView titleView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order is root, then title, then list, which matches the field order.
     */
    public ResultBinding(@NonNull ConstraintLayout root, @NonNull SmallTextView titleView, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
