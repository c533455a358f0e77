/*
 * Gives direct access to the eleven rows of the image tools screen through final fields. The
 * constructor takes the root and then the eleven rows in field order, and stores each one
 * unchanged. getRoot returns the root, so no view is looked up by id later.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.CustomItemRootView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_image_edit_root: one CustomItemRootView row for each of the image tools.
 */
public final class ImageEditBinding implements ViewBinding {
    /**
     * Parent layout of all eleven rows, and the value getRoot returns to ViewBinding callers.
     */
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final CustomItemRootView createColorImageView;
    @NonNull
    public final CustomItemRootView createGifView;
    @NonNull
    public final CustomItemRootView disassembleGifView;
    @NonNull
    public final CustomItemRootView filterView;
    @NonNull
    public final CustomItemRootView imageCompressView;
    @NonNull
    public final CustomItemRootView imageCutView;
    @NonNull
    public final CustomItemRootView imageDissectionView;
    @NonNull
    public final CustomItemRootView imageInfoView;
    @NonNull
    public final CustomItemRootView loadPdfView;
    @NonNull
    public final CustomItemRootView qrCodeView;
    @NonNull
    public final CustomItemRootView roundImageView;

    /**
     * All eleven row parameters share the CustomItemRootView type, so swapped arguments still
     * compile and bind the wrong tool row. Keep the call's order matched to the field names. No
     * argument may be null.
     */
    public ImageEditBinding(@NonNull LinearLayoutCompat root,
            @NonNull CustomItemRootView createColorImageView, @NonNull CustomItemRootView createGifView,
            @NonNull CustomItemRootView disassembleGifView, @NonNull CustomItemRootView filterView,
            @NonNull CustomItemRootView imageCompressView, @NonNull CustomItemRootView imageCutView,
            @NonNull CustomItemRootView imageDissectionView, @NonNull CustomItemRootView imageInfoView,
            @NonNull CustomItemRootView loadPdfView, @NonNull CustomItemRootView qrCodeView,
            @NonNull CustomItemRootView roundImageView) {
        this.root = root;
        this.createColorImageView = createColorImageView;
        this.createGifView = createGifView;
        this.disassembleGifView = disassembleGifView;
        this.filterView = filterView;
        this.imageCompressView = imageCompressView;
        this.imageCutView = imageCutView;
        this.imageDissectionView = imageDissectionView;
        this.imageInfoView = imageInfoView;
        this.loadPdfView = loadPdfView;
        this.qrCodeView = qrCodeView;
        this.roundImageView = roundImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored root, which is non-null under the constructor's contract.
        return this.root;
    }
}
