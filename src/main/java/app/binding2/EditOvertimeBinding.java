/*
 * Collects the views of the overtime edit form so code can read the date selector, the minutes
 * input and the note input and react to the submit button. The constructor stores each of the four
 * child views once under its layout name and again under one or two extra names. No lookups happen
 * here, so a caller must already have found the views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomSelectView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_edit_overtime: the overtime form (date, minutes, note) and its submit button.
 */
public final class EditOvertimeBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    /** input_overtime_extra: the note */
    @NonNull
    public final CustomInputView inputOvertimeExtra;
    /** input_overtime_length: minutes */
    @NonNull
    public final CustomInputView inputOvertimeLength;
    /** select_overtime_date */
    @NonNull
    public final CustomSelectView selectOvertimeDate;
    /** btn_submit */
    @NonNull
    public final SmallTextView btnSubmit;
    /**
     * The same views under the names the screen's actions and callbacks use
     */
    @NonNull
    public final CustomInputView durationInput;
    /**
     * hoursInput, like durationInput, is inputOvertimeLength, so both hold the minutes field
     * despite this field's name.
     */
    @NonNull
    public final CustomInputView hoursInput;
    @NonNull
    public final CustomInputView descInput;
    /**
     * noteInput and descInput both refer to inputOvertimeExtra, the note field, so a value set
     * through one is read back through the other.
     */
    @NonNull
    public final CustomInputView noteInput;
    /**
     * dateSelect is selectOvertimeDate, so a date chosen through either name is seen through both.
     */
    @NonNull
    public final CustomSelectView dateSelect;

    public EditOvertimeBinding(@NonNull NestedScrollView root, @NonNull CustomInputView inputOvertimeExtra, @NonNull CustomInputView inputOvertimeLength, @NonNull CustomSelectView selectOvertimeDate, @NonNull SmallTextView btnSubmit) {
        this.root = root;
        this.inputOvertimeExtra = inputOvertimeExtra;
        this.inputOvertimeLength = inputOvertimeLength;
        this.selectOvertimeDate = selectOvertimeDate;
        this.btnSubmit = btnSubmit;
        this.durationInput = inputOvertimeLength;
        this.hoursInput = inputOvertimeLength;
        this.descInput = inputOvertimeExtra;
        this.noteInput = inputOvertimeExtra;
        this.dateSelect = selectOvertimeDate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
