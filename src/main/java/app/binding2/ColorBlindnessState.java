/*
 * Holds the views of the colour vision test screen. Seven constructor views fill thirteen final
 * fields, and each of the six non-root views is reachable under two names. The caller finds and
 * passes every view, since the class does no lookup or inflation.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.drameto.small.custom.CustomSquareImageView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_color_blindness: the plate, four answer buttons and the submit button,
 * whose text is the state label. The other names of a view are the same object.
 */
public final class ColorBlindnessState implements ViewBinding {
    /**
     * The root is typed as plain View, so any layout class can be passed.
     */
    @NonNull
    public final View root;
    @NonNull
    public final SmallTextView btnItem1;
    @NonNull
    public final SmallTextView btnItem2;
    @NonNull
    public final SmallTextView btnItem3;
    @NonNull
    public final SmallTextView btnItem4;
    @NonNull
    public final SmallTextView btnSubmit;
    @NonNull
    public final CustomSquareImageView ivTopic;
    @NonNull
    public final SmallTextView optionOne;
    @NonNull
    public final SmallTextView optionTwo;
    @NonNull
    public final SmallTextView optionThree;
    @NonNull
    public final SmallTextView optionFour;
    @NonNull
    public final SmallTextView messageView;
    @NonNull
    public final CustomSquareImageView imageView;

    public ColorBlindnessState(@NonNull View root, @NonNull SmallTextView btnItem1, @NonNull SmallTextView btnItem2, @NonNull SmallTextView btnItem3, @NonNull SmallTextView btnItem4, @NonNull SmallTextView btnSubmit, @NonNull CustomSquareImageView ivTopic) {
        this.root = root;
        this.btnItem1 = btnItem1;
        this.btnItem2 = btnItem2;
        this.btnItem3 = btnItem3;
        this.btnItem4 = btnItem4;
        this.btnSubmit = btnSubmit;
        this.ivTopic = ivTopic;
        // optionOne to optionFour follow btnItem1 to btnItem4 in order, so optionThree is
        // btnItem3.
        this.optionOne = btnItem1;
        this.optionTwo = btnItem2;
        this.optionThree = btnItem3;
        this.optionFour = btnItem4;
        // messageView is the submit button itself, so writing a message through it changes the
        // button's label.
        this.messageView = btnSubmit;
        this.imageView = ivTopic;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root view, as ViewBinding requires.
        return this.root;
    }
}
