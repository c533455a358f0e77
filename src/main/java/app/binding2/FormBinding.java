/*
 * Holds the views of a scrollable form, all supplied already inflated: a NestedScrollView root
 * with a selector, two input fields, a title text and a result view.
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

public final class FormBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final CustomSelectView selectView;
    @NonNull
    public final CustomInputView firstInputView;
    @NonNull
    public final CustomInputView secondInputView;
    @NonNull
    public final SmallTextView titleView;
    @NonNull
    public final CustomResultView resultView;

    /**
     * The constructor takes the views in a different order than the fields are declared, with the
     * inputs and result before select and title, so callers must match this parameter order, not
     * the field list.
     */
    public FormBinding(@NonNull NestedScrollView root, @NonNull CustomInputView firstInputView, @NonNull CustomInputView secondInputView, @NonNull CustomResultView resultView, @NonNull CustomSelectView selectView, @NonNull SmallTextView titleView) {
        this.root = root;
        this.selectView = selectView;
        this.firstInputView = firstInputView;
        this.secondInputView = secondInputView;
        this.titleView = titleView;
        this.resultView = resultView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
