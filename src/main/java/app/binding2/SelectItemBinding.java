/*
 * Binds a ConstraintLayout row with a CustomSelectView and an image, and exposes the selector
 * under two field names, selectView and titleView.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drameto.small.custom.CustomSelectView;

import androidx.viewbinding.ViewBinding;

public final class SelectItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CustomSelectView selectView;
    @NonNull
    public final AppCompatImageView imageView;
    /**
     * The same view as selectView, under the name ImageFiltersActivity uses (btn_select_type).
     */
    @NonNull
    public final CustomSelectView titleView;

    public SelectItemBinding(@NonNull ConstraintLayout root, @NonNull CustomSelectView selectView, @NonNull AppCompatImageView imageView) {
        this.root = root;
        this.selectView = selectView;
        this.imageView = imageView;
        // titleView gets the same reference as selectView, so it is a CustomSelectView rather than
        // a text view, and any change through it acts on the selector.
        this.titleView = selectView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
