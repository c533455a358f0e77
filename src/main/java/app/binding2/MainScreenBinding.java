/*
 * Holds a ConstraintLayout root, a SmallTextView title and a RecyclerView list for a main screen;
 * it only stores the views it is given and returns the root from getRoot.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SmallTextView titleView;
    @NonNull
    public final RecyclerView recyclerView;

    public MainScreenBinding(@NonNull ConstraintLayout root, @NonNull SmallTextView titleView, @NonNull RecyclerView recyclerView) {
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
