/*
 * Applies values from the date lookup flow to a FindDateBinding: visibility values for the start
 * date and input views, a chosen type, end and start dates, and a styled result. The index set at
 * construction fixes both the expected argument type and the target view. Indices 0 to 4 are
 * handled explicitly, and every other value shows a SpannableString result.
 */
package app.tools.dialog;

import android.text.Editable;
import android.text.SpannableString;

import com.drameto.dialog.entity.EaseDateTimeEntity;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.view.tools.find.FindDateActivity;

import app.binding2.FindDateBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a received value to the date lookup views; {@code caseIndex} picks the view.
 */
public final class FindDateCallback implements Function1 {

    public final FindDateBinding state;
    public final int caseIndex;

    public FindDateCallback(FindDateBinding state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        FindDateBinding state = this.state;
        switch (caseIndex) {
            case 0: {
                final Integer isFirstVisible = (Integer) o;
                state.startDateView.setVisibility(isFirstVisible);
                break;
            }
            case 1: {
                final Integer isFirstVisible = (Integer) o;
                // Clear the typed input before changing its visibility
                Editable text = state.inputView.getEditText().getText();
                // getText can return null here, hence the guard before clearing.
                if (text != null) {
                    text.clear();
                }
                state.inputView.setVisibility(isFirstVisible);
                break;
            }
            case 2: {
                // Only the title of the chosen type entry is shown in the type selector.
                final MenuItemEntity argument = (MenuItemEntity) o;
                state.typeSelectView.setSelectText(argument.getTitle());
                break;
            }
            case 3: {
                final EaseDateTimeEntity argument = (EaseDateTimeEntity) o;
                // Unlike index 4, this branch has no null check, so a null EaseDateTimeEntity
                // throws NullPointerException when getDate is called.
                state.endDateView.setSelectText(argument.getDate());
                break;
            }
            case 4: {
                final EaseDateTimeEntity argument = (EaseDateTimeEntity) o;
                // A null entity passes null to the start date selector instead of failing.
                state.startDateView.setSelectText(argument != null ? argument.getDate() : null);
                break;
            }
            default: {
                final SpannableString argument = (SpannableString) o;
                final CustomResultView resultView = state.resultView;
                CustomResultView.setSpannedResult(resultView, argument);
                break;
            }
        }
        return unit;
    }
}
