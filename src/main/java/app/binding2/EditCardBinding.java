package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_edit_card: the card form (title, number, description) and its save button.
 */
public final class EditCardBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    /** input_number */
    @NonNull
    public final CustomInputView inputNumber;
    /** input_sub_title: the description */
    @NonNull
    public final CustomInputView inputSubTitle;
    /** input_title */
    @NonNull
    public final CustomInputView inputTitle;
    /** tv_commit */
    @NonNull
    public final SmallTextView tvCommit;
    /**
     * The same views under the names the screen's actions and callbacks use
     */
    @NonNull
    public final CustomInputView themeInput;
    @NonNull
    public final CustomInputView descInput;
    @NonNull
    public final CustomInputView contentInput;

    public EditCardBinding(@NonNull NestedScrollView root, @NonNull CustomInputView inputNumber, @NonNull CustomInputView inputSubTitle, @NonNull CustomInputView inputTitle, @NonNull SmallTextView tvCommit) {
        this.root = root;
        this.inputNumber = inputNumber;
        this.inputSubTitle = inputSubTitle;
        this.inputTitle = inputTitle;
        this.tvCommit = tvCommit;
        this.themeInput = inputTitle;
        this.descInput = inputNumber;
        this.contentInput = inputSubTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
