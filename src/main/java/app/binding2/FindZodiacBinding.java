/*
 * Keeps the views of the zodiac lookup screen: a year selector, a done button and a result view.
 * Each is stored as passed to the constructor, with no lookup. selectView and resultView give
 * shorter names to btnSelectDate and tvResult.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.drameto.small.custom.CustomResultView;
import com.drameto.small.custom.CustomSelectView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_find_zodiac: year selector, done button and result. The other names of a
 * view are the same object.
 */
public final class FindZodiacBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final SmallTextView btnDone;
    @NonNull
    public final CustomSelectView btnSelectDate;
    @NonNull
    public final CustomResultView tvResult;
    @NonNull
    public final CustomSelectView selectView;
    @NonNull
    public final CustomResultView resultView;

    public FindZodiacBinding(@NonNull NestedScrollView root, @NonNull SmallTextView btnDone, @NonNull CustomSelectView btnSelectDate, @NonNull CustomResultView tvResult) {
        this.root = root;
        this.btnDone = btnDone;
        this.btnSelectDate = btnSelectDate;
        this.tvResult = tvResult;
        // selectView is btnSelectDate, the year selector, so a year read through either name is
        // the same value.
        this.selectView = btnSelectDate;
        this.resultView = tvResult;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
