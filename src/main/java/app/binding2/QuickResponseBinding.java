/*
 * Holds the views of the QR screen. The constructor takes the root and three views already found
 * and stores two of them again under the names other callers use, and getRoot returns the
 * ConstraintLayout root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_image_qr (二维码): content input, submit button and the QR image. imageView
 * and contentInput are the names other callers use for the same views.
 */
public final class QuickResponseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SmallTextView btnSubmit;
    @NonNull
    public final CustomInputView inputContent;
    @NonNull
    public final AppCompatImageView ivDisplay;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final CustomInputView contentInput;

    /**
     * Four view arguments fill six fields, so an image set through imageView or through ivDisplay
     * lands in the same ImageView, and the same holds for the two input names.
     */
    public QuickResponseBinding(@NonNull ConstraintLayout root, @NonNull SmallTextView btnSubmit,
                                @NonNull CustomInputView inputContent, @NonNull AppCompatImageView ivDisplay) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.inputContent = inputContent;
        this.ivDisplay = ivDisplay;
        this.imageView = ivDisplay;
        this.contentInput = inputContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
