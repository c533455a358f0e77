/*
 * Binds a ConstraintLayout screen with a SmallTextView and a RecyclerView, and exposes the text
 * view under a second field name so that both names reach the same object.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SmallTextView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The same view as titleView, under the name ImageClipperActivity uses (btn_cut).
     */
    @NonNull
    public final SmallTextView btnCut;

    public ListBinding(@NonNull ConstraintLayout root, @NonNull SmallTextView titleView, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        // btnCut is assigned the same reference as titleView, so changes made through either field
        // affect one view.
        this.btnCut = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
