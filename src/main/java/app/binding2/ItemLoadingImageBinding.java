package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import io.getstream.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_loading_image (one PDF page): a FrameLayout root around a PhotoView. imageView is
 * the name other callers use for the same view.
 */
public final class ItemLoadingImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final PhotoView ivImage;
    @NonNull
    public final PhotoView imageView;

    public ItemLoadingImageBinding(@NonNull FrameLayout root, @NonNull PhotoView ivImage) {
        this.root = root;
        this.ivImage = ivImage;
        this.imageView = ivImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
