package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding that pairs a text view with an image in a ConstraintLayout root. The constructor takes
 * the text first, then the image.
 */
public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SmallTextView textView;
    @NonNull
    public final AppCompatImageView imageView;

    public ImageTextBinding(@NonNull ConstraintLayout root, @NonNull SmallTextView textView, @NonNull AppCompatImageView imageView) {
        this.root = root;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
