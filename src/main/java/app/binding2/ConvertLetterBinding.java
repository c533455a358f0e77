/*
 * Holds the views of the letter conversion screen. Five constructor views fill eight final fields.
 * The input, the result and the mode selector each have a second name for the same instance, while
 * btnDone has only one name. The caller finds and passes every view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.custom.CustomSelectView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_convert_letter: text input, mode selector, done button and result. The
 * other names of a view are the same object.
 */
public final class ConvertLetterBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final CustomInputView inputLetter;
    @NonNull
    public final CustomResultView tvResult;
    @NonNull
    public final CustomSelectView btnSelectMode;
    @NonNull
    public final SmallTextView btnDone;
    @NonNull
    public final CustomInputView textInput;
    @NonNull
    public final CustomResultView resultView;
    @NonNull
    public final CustomSelectView selectView;

    public ConvertLetterBinding(@NonNull NestedScrollView root, @NonNull CustomInputView inputLetter, @NonNull CustomResultView tvResult, @NonNull CustomSelectView btnSelectMode, @NonNull SmallTextView btnDone) {
        this.root = root;
        this.inputLetter = inputLetter;
        this.tvResult = tvResult;
        this.btnSelectMode = btnSelectMode;
        this.btnDone = btnDone;
        // textInput is inputLetter, resultView is tvResult and selectView is btnSelectMode, each
        // pair being one instance.
        this.textInput = inputLetter;
        this.resultView = tvResult;
        this.selectView = btnSelectMode;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the NestedScrollView root, as ViewBinding requires.
        return this.root;
    }
}
