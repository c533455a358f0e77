/*
 * Holds the views of a scrollable input screen, stored as the caller gives them: a
 * NestedScrollView root, four image views, four text views and one CustomInputView.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final AppCompatImageView imageTwo;
    @NonNull
    public final AppCompatImageView imageThree;
    @NonNull
    public final AppCompatImageView imageFour;
    @NonNull
    public final CustomInputView inputView;
    @NonNull
    public final SmallTextView textOne;
    @NonNull
    public final SmallTextView textTwo;
    @NonNull
    public final SmallTextView textThree;
    @NonNull
    public final SmallTextView textFour;

    /**
     * The parameters come in groups: the four images, then the input view, then the four texts.
     * Views within a group share one type, so putting them in the wrong slots still compiles, and
     * callers must keep the One to Four order.
     */
    public InputFormBinding(@NonNull NestedScrollView root, @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageFour, @NonNull CustomInputView inputView, @NonNull SmallTextView textOne, @NonNull SmallTextView textTwo, @NonNull SmallTextView textThree, @NonNull SmallTextView textFour) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.inputView = inputView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
