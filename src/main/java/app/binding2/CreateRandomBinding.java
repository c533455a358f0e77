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
 * Binding for activity_create_random: string length (input_char_code), group count
 * (input_group_code), character set selector, submit and result. maxInput is the group count and
 * amountInput the length, the order ShuffleTextTask takes them. The other names of a view are the
 * same object.
 */
public final class CreateRandomBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final CustomInputView inputCharCode;
    @NonNull
    public final CustomInputView inputGroupCode;
    @NonNull
    public final CustomResultView tvResult;
    @NonNull
    public final CustomSelectView selectRandom;
    @NonNull
    public final SmallTextView btnSubmit;
    @NonNull
    public final CustomInputView maxInput;
    @NonNull
    public final CustomInputView amountInput;
    @NonNull
    public final CustomResultView resultView;
    @NonNull
    public final CustomSelectView selectView;

    public CreateRandomBinding(@NonNull NestedScrollView root, @NonNull CustomInputView inputCharCode, @NonNull CustomInputView inputGroupCode, @NonNull CustomResultView tvResult, @NonNull CustomSelectView selectRandom, @NonNull SmallTextView btnSubmit) {
        this.root = root;
        this.inputCharCode = inputCharCode;
        this.inputGroupCode = inputGroupCode;
        this.tvResult = tvResult;
        this.selectRandom = selectRandom;
        this.btnSubmit = btnSubmit;
        this.maxInput = inputGroupCode;
        this.amountInput = inputCharCode;
        this.resultView = tvResult;
        this.selectView = selectRandom;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
