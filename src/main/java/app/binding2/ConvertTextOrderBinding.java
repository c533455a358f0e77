/*
 * Holds the views of the text conversion screen for callers that have already found them. It has
 * no inflate method, so whoever builds it must pass the scroll root and the three child views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_convert_text_order: text input, commit button and result. The other names
 * of a view are the same object.
 */
public final class ConvertTextOrderBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final CustomInputView inputText;
    @NonNull
    public final SmallTextView tvCommit;
    @NonNull
    public final CustomResultView tvResult;
    /**
     * textInput is assigned inputText in the constructor, so text read through either field comes
     * from one input view.
     */
    @NonNull
    public final CustomInputView textInput;
    /**
     * customResult is assigned tvResult, so writing a result through either name updates the same
     * view.
     */
    @NonNull
    public final CustomResultView customResult;

    public ConvertTextOrderBinding(@NonNull NestedScrollView root, @NonNull CustomInputView inputText, @NonNull SmallTextView tvCommit, @NonNull CustomResultView tvResult) {
        this.root = root;
        this.inputText = inputText;
        this.tvCommit = tvCommit;
        this.tvResult = tvResult;
        this.textInput = inputText;
        this.customResult = tvResult;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the NestedScrollView given to the constructor, which is the view a host attaches
        // for this screen.
        return this.root;
    }
}
