/*
 * Binds a LinearLayoutCompat root holding a PhotoView from io.getstream.photoview; the constructor
 * keeps both as given, and getRoot returns the layout rather than the photo view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import io.getstream.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

public final class PhotoBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final PhotoView photoView;

    public PhotoBinding(@NonNull LinearLayoutCompat root, @NonNull PhotoView photoView) {
        this.root = root;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
