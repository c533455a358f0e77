/*
 * Holds the views of the cut settings form. It stores the scroll root, the save button and the
 * width and height inputs, each input also under a second name, and returns the root from getRoot.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Cut settings (activity_picture_cut_setting): width and height inputs and the save button.
 */
public final class PictureCutSettingBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final SmallTextView btnSubmit;
    @NonNull
    public final CustomInputView heightInput;
    @NonNull
    public final CustomInputView widthInput;
    /** 同 widthInput */
    @NonNull
    public final CustomInputView leftInput;
    /** 同 heightInput */
    @NonNull
    public final CustomInputView rightInput;

    /**
     * heightInput comes before widthInput in the parameter list, and both are CustomInputView.
     * Swapped arguments compile, but they exchange width and height in all four input fields.
     */
    public PictureCutSettingBinding(@NonNull NestedScrollView root, @NonNull SmallTextView btnSubmit, @NonNull CustomInputView heightInput, @NonNull CustomInputView widthInput) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.heightInput = heightInput;
        this.widthInput = widthInput;
        this.leftInput = widthInput;
        this.rightInput = heightInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
