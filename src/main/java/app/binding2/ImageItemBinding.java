/*
 * Binds a single image cell: a ConstraintLayout root and the AppCompatImageView it contains, both
 * passed in by the caller and returned unchanged through the public fields and getRoot.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView imageView;

    public ImageItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
