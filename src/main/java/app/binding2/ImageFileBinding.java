/*
 * Holds one picked-image row: its cover thumbnail, status line, file name and file size, all
 * passed in by the caller. type records which of the two row layouts was inflated, so one binding
 * class serves both.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.SmallTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the picked-image rows: type 0 is item_image_compress, 1 item_image_cut (same views).
 */
public final class ImageFileBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final SmallTextView compressStatus;
    @NonNull
    public final SmallTextView fileName;
    @NonNull
    public final SmallTextView fileSize;
    /**
     * Stored as given; values other than 0 and 1 are not rejected.
     */
    public final int type;

    public ImageFileBinding(@NonNull LinearLayoutCompat root, @NonNull ShapeableImageView cover,
            @NonNull SmallTextView compressStatus, @NonNull SmallTextView fileName,
            @NonNull SmallTextView fileSize, int type) {
        this.root = root;
        this.cover = cover;
        this.compressStatus = compressStatus;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.type = type;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
