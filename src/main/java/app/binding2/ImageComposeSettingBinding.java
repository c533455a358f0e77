/*
 * Holds the views of the GIF settings form as passed to the constructor, with no lookup: a delay
 * input, a width input, a ratio selector and a submit button. leftInput and rightInput give the
 * two inputs a second name each.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomSelectView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * GIF settings (activity_picture_animation_setting): delay and width inputs, the ratio row and the save button.
 */
public final class ImageComposeSettingBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final CustomInputView delayInput;
    @NonNull
    public final CustomInputView widthInput;
    @NonNull
    public final CustomSelectView selectRatioView;
    @NonNull
    public final SmallTextView submitButton;
    /** 同 widthInput */
    @NonNull
    public final CustomInputView leftInput;
    /** 同 delayInput */
    @NonNull
    public final CustomInputView rightInput;

    public ImageComposeSettingBinding(@NonNull NestedScrollView root, @NonNull CustomInputView delayInput, @NonNull CustomInputView widthInput, @NonNull CustomSelectView selectRatioView, @NonNull SmallTextView submitButton) {
        this.root = root;
        this.delayInput = delayInput;
        this.widthInput = widthInput;
        this.selectRatioView = selectRatioView;
        this.submitButton = submitButton;
        // leftInput is the width and rightInput the delay, the reverse of the order in which the
        // constructor takes delayInput and widthInput.
        this.leftInput = widthInput;
        this.rightInput = delayInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
