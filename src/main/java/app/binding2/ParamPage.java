/*
 * Gives the wooden fish screen its views as final fields. The constructor receives the root and
 * four views already found and stores each one under its layout-based name and again under one or
 * two other names. getRoot returns the root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomSelectView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_wooden_fish: duration, interval, sound and the start/stop button.
 */
public final class ParamPage implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    /** btn_effects */
    @NonNull
    public final CustomSelectView btnEffects;
    /** btn_submit */
    @NonNull
    public final SmallTextView btnSubmit;
    /** input_space: seconds */
    @NonNull
    public final CustomInputView inputSpace;
    /** input_time: minutes */
    @NonNull
    public final CustomInputView inputTime;
    /**
     * The same views under the names the screen's actions and callbacks use
     */
    @NonNull
    public final CustomSelectView selectView;
    @NonNull
    public final SmallTextView label;
    @NonNull
    public final CustomInputView firstInput;
    @NonNull
    public final CustomInputView rightInput;
    @NonNull
    public final CustomInputView secondInput;
    @NonNull
    public final CustomInputView leftInput;

    /**
     * The five arguments are stored as given, with no checks, so every field is the very view
     * object that was passed in.
     */
    public ParamPage(@NonNull LinearLayoutCompat root, @NonNull CustomSelectView btnEffects, @NonNull SmallTextView btnSubmit, @NonNull CustomInputView inputSpace, @NonNull CustomInputView inputTime) {
        this.root = root;
        this.btnEffects = btnEffects;
        this.btnSubmit = btnSubmit;
        this.inputSpace = inputSpace;
        this.inputTime = inputTime;
        this.selectView = btnEffects;
        // label is the submit button itself, so text set through label shows on the start/stop
        // button.
        this.label = btnSubmit;
        // inputSpace is stored under both firstInput and rightInput, and inputTime under both
        // secondInput and leftInput. Each input is therefore reachable through three fields that
        // all refer to the same object.
        this.firstInput = inputSpace;
        this.rightInput = inputSpace;
        this.secondInput = inputTime;
        this.leftInput = inputTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
