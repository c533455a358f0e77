/*
 * Holds a ConstraintLayout root with six AppCompatImageButton children, giving callers direct
 * fields for attaching click listeners to each button.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageButton buttonOne;
    @NonNull
    public final AppCompatImageButton buttonTwo;
    @NonNull
    public final AppCompatImageButton buttonThree;
    @NonNull
    public final AppCompatImageButton buttonFour;
    @NonNull
    public final AppCompatImageButton buttonFive;
    @NonNull
    public final AppCompatImageButton buttonSix;

    /**
     * All six buttons share one type, so the compiler accepts them in any order. buttonOne to
     * buttonSix take exactly the positions passed, so callers must keep that order to wire each
     * listener to the intended button.
     */
    public ToolbarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageButton buttonOne, @NonNull AppCompatImageButton buttonTwo, @NonNull AppCompatImageButton buttonThree, @NonNull AppCompatImageButton buttonFour, @NonNull AppCompatImageButton buttonFive, @NonNull AppCompatImageButton buttonSix) {
        this.root = root;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
