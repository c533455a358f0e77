/*
 * Holds the views of the number base conversion screen. Five constructor views fill eight final
 * fields. The input, the result and the selector each have a second name for the same instance,
 * while btnDone has only one name. The caller finds and passes every view.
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
 * Binding for activity_convert_decimal: number input, base selector, done button and result. The
 * other names of a view are the same object.
 */
public final class ConvertDecimalBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final CustomInputView inputDecimal;
    @NonNull
    public final CustomResultView tvResult;
    @NonNull
    public final CustomSelectView selectDecimal;
    @NonNull
    public final SmallTextView btnDone;
    @NonNull
    public final CustomInputView numberInput;
    @NonNull
    public final CustomResultView resultView;
    @NonNull
    public final CustomSelectView selectView;

    public ConvertDecimalBinding(@NonNull NestedScrollView root, @NonNull CustomInputView inputDecimal, @NonNull CustomResultView tvResult, @NonNull CustomSelectView selectDecimal, @NonNull SmallTextView btnDone) {
        this.root = root;
        this.inputDecimal = inputDecimal;
        this.tvResult = tvResult;
        this.selectDecimal = selectDecimal;
        this.btnDone = btnDone;
        // numberInput is inputDecimal, resultView is tvResult and selectView is selectDecimal,
        // each pair being one instance.
        this.numberInput = inputDecimal;
        this.resultView = tvResult;
        this.selectView = selectDecimal;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the NestedScrollView root, as ViewBinding requires.
        return this.root;
    }
}
