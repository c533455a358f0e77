/*
 * Holds the views of the RMB amount conversion screen. Five constructor views fill nine final
 * fields, and the extra names point at existing instances. tvCommit has only one name. The caller
 * finds and passes every view, since the class does no lookup or inflation.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_convert_rmbactivity: amount input, commit button, result and the hint below
 * it. The other names of a view are the same object.
 */
public final class ConvertRMBState implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final CustomInputView inputNum;
    @NonNull
    public final SmallTextView tvCommit;
    @NonNull
    public final CustomResultView tvResult;
    @NonNull
    public final TextView tvResultHint;
    @NonNull
    public final CustomInputView amountInput;
    @NonNull
    public final CustomResultView resultView;
    @NonNull
    public final CustomResultView input;
    @NonNull
    public final TextView detailView;

    public ConvertRMBState(@NonNull NestedScrollView root, @NonNull CustomInputView inputNum, @NonNull SmallTextView tvCommit, @NonNull CustomResultView tvResult, @NonNull TextView tvResultHint) {
        this.root = root;
        this.inputNum = inputNum;
        this.tvCommit = tvCommit;
        this.tvResult = tvResult;
        this.tvResultHint = tvResultHint;
        // amountInput is inputNum and detailView is tvResultHint. tvResult is reachable under
        // three names: tvResult, resultView and input.
        this.amountInput = inputNum;
        this.resultView = tvResult;
        this.input = tvResult;
        this.detailView = tvResultHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the NestedScrollView root, as ViewBinding requires.
        return this.root;
    }
}
