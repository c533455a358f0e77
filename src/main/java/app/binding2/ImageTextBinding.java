/*
 * Binds a layout with one text view and one image under a ConstraintLayout root. The static
 * inflate method can also build the binding itself: it finds both children by id and throws if
 * either is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drameto.small.R;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

    /** activity_wallpaper: btn_save is the text, iv_display the image */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent and attachToParent false gives a detached tree, so the caller
        // must add getRoot to a parent itself.
        View view = inflater.inflate(R.layout.activity_wallpaper, null, false);
        // id is reassigned before each lookup, so when a view is missing the exception names the
        // lookup that failed, for example iv_display if the text was found but the image was not.
        int id = R.id.btn_save;
        SmallTextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.iv_display;
            AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                return new ImageTextBinding((ConstraintLayout) view, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
