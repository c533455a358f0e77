/*
 * Shows a styled zodiac result for index 0. For any other index it writes the year of a chosen
 * date into the year selector of a FindZodiacBinding.
 */
package app.tools.dialog;

import android.text.SpannableString;

import com.drameto.dialog.entity.EaseDateTimeEntity;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.view.tools.find.FindZodiacActivity;

import app.binding2.FindZodiacBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a received value to the zodiac lookup views; {@code caseIndex} picks the view.
 */
public final class FindZodiacCallback implements Function1 {

    public final FindZodiacBinding state;
    public final int caseIndex;

    public FindZodiacCallback(FindZodiacBinding state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        FindZodiacBinding state = this.state;
        switch (caseIndex) {
            case 0: {
                final SpannableString result = (SpannableString) o;
                // setSpannedResult is called statically, with the target result view as its first
                // argument.
                CustomResultView.setSpannedResult(state.resultView, result);
                break;
            }
            default: {
                final EaseDateTimeEntity argument = (EaseDateTimeEntity) o;
                // Only the year of the entity is used, turned into text by String.valueOf. A null
                // entity throws NullPointerException at getYear.
                state.selectView.setSelectText(String.valueOf(argument.getYear()));
                break;
            }
        }
        return unit;
    }
}
