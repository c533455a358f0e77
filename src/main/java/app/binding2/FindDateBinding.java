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
 * Binding for activity_find_date: the date lookup form. The names of the two date selectors are
 * crossed: startDateView is btn_end_date (shown only in mode 101, it shows the end date) and
 * endDateView is btn_start_date (it shows the start date). The other names of a view are the same
 * object.
 */
public final class FindDateBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final CustomSelectView btnEndDate;
    @NonNull
    public final CustomSelectView btnSelectMode;
    @NonNull
    public final CustomSelectView btnStartDate;
    @NonNull
    public final CustomInputView inputDay;
    @NonNull
    public final SmallTextView tvCommit;
    @NonNull
    public final CustomResultView tvResult;
    @NonNull
    public final CustomSelectView startDateView;
    @NonNull
    public final CustomSelectView endDateView;
    @NonNull
    public final CustomSelectView typeSelectView;
    @NonNull
    public final CustomInputView inputView;
    @NonNull
    public final CustomInputView daysInput;
    @NonNull
    public final CustomResultView resultView;

    public FindDateBinding(@NonNull NestedScrollView root, @NonNull CustomSelectView btnEndDate, @NonNull CustomSelectView btnSelectMode, @NonNull CustomSelectView btnStartDate, @NonNull CustomInputView inputDay, @NonNull SmallTextView tvCommit, @NonNull CustomResultView tvResult) {
        this.root = root;
        this.btnEndDate = btnEndDate;
        this.btnSelectMode = btnSelectMode;
        this.btnStartDate = btnStartDate;
        this.inputDay = inputDay;
        this.tvCommit = tvCommit;
        this.tvResult = tvResult;
        this.startDateView = btnEndDate;
        this.endDateView = btnStartDate;
        this.typeSelectView = btnSelectMode;
        this.inputView = inputDay;
        this.daysInput = inputDay;
        this.resultView = tvResult;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
