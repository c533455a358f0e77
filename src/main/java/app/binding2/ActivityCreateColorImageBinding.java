/*
 * Holds the views of the colour image screen for direct access. The constructor takes six views
 * and fills twelve final fields. Each extra name is given the same instance as its primary field,
 * so writing through either name changes one view. The class does no lookup or inflation itself,
 * so the caller must find every view and pass it in.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomSelectView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_create_color_image (纯色图): colour row, width and height inputs, submit
 * button and preview. imageView, selectItem, widthInput/leftInput and heightInput/rightInput are the
 * names other callers use for the same views.
 */
public final class ActivityCreateColorImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CustomSelectView btnSelectColor;
    @NonNull
    public final SmallTextView btnSubmit;
    @NonNull
    public final CustomInputView inputHeight;
    @NonNull
    public final CustomInputView inputWidth;
    @NonNull
    public final AppCompatImageView ivPreview;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final CustomSelectView selectItem;
    @NonNull
    public final CustomInputView widthInput;
    @NonNull
    public final CustomInputView leftInput;
    @NonNull
    public final CustomInputView heightInput;
    @NonNull
    public final CustomInputView rightInput;

    public ActivityCreateColorImageBinding(@NonNull ConstraintLayout root, @NonNull CustomSelectView btnSelectColor,
                                           @NonNull SmallTextView btnSubmit, @NonNull CustomInputView inputHeight,
                                           @NonNull CustomInputView inputWidth, @NonNull AppCompatImageView ivPreview) {
        this.root = root;
        this.btnSelectColor = btnSelectColor;
        this.btnSubmit = btnSubmit;
        this.inputHeight = inputHeight;
        this.inputWidth = inputWidth;
        this.ivPreview = ivPreview;
        // The extra names are assigned from the constructor parameters and are final, so each pair
        // stays the same instance for the binding's lifetime.
        this.imageView = ivPreview;
        this.selectItem = btnSelectColor;
        this.widthInput = inputWidth;
        // widthInput and leftInput both hold inputWidth. heightInput and rightInput both hold
        // inputHeight.
        this.leftInput = inputWidth;
        this.heightInput = inputHeight;
        this.rightInput = inputHeight;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root, as ViewBinding requires.
        return this.root;
    }
}
