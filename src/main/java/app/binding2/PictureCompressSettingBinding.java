/*
 * Holds the views of the compress settings form. The constructor takes the scroll root, the save
 * button and four inputs, keeps each input under a second name, and getRoot returns the scroll
 * view that wraps the form.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Compress settings (activity_picture_compress_setting): width, height, size and step inputs and the save button.
 */
public final class PictureCompressSettingBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final SmallTextView btnSubmit;
    @NonNull
    public final CustomInputView heightInput;
    @NonNull
    public final CustomInputView sizeInput;
    @NonNull
    public final CustomInputView stepInput;
    @NonNull
    public final CustomInputView widthInput;
    /** 同 widthInput */
    @NonNull
    public final CustomInputView leftInput;
    /** 同 heightInput */
    @NonNull
    public final CustomInputView rightInput;
    /** 同 sizeInput */
    @NonNull
    public final CustomInputView extraInput;
    /** 同 stepInput */
    @NonNull
    public final CustomInputView compressInput;

    /**
     * Mind the argument order: height, size and step come before width. A caller that passes width
     * first would put the wrong view behind widthInput and leftInput without any error, because
     * all four inputs share one type.
     */
    public PictureCompressSettingBinding(@NonNull NestedScrollView root, @NonNull SmallTextView btnSubmit, @NonNull CustomInputView heightInput, @NonNull CustomInputView sizeInput, @NonNull CustomInputView stepInput, @NonNull CustomInputView widthInput) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.heightInput = heightInput;
        this.sizeInput = sizeInput;
        this.stepInput = stepInput;
        this.widthInput = widthInput;
        this.leftInput = widthInput;
        this.rightInput = heightInput;
        this.extraInput = sizeInput;
        this.compressInput = stepInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the NestedScrollView that wraps the whole form, typed as View for the
        // ViewBinding interface.
        return this.root;
    }
}
