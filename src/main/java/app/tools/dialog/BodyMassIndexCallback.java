/*
 * Routes one value from a single-argument callback into a view of a FormBinding. The int fixed at
 * construction decides both the type the argument must have and the view that receives it. Indices
 * 0 to 2 are handled explicitly, and every other index, negative ones included, falls into the
 * default branch and writes the first input.
 */
package app.tools.dialog;

import android.text.SpannableString;

import app.binding2.FormBinding;

import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.view.tools.find.BodyMassIndexActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a received value to one of the body mass index views; {@code caseIndex} picks the view.
 */
public final class BodyMassIndexCallback implements Function1 {

    public final FormBinding state;
    public final int caseIndex;

    public BodyMassIndexCallback(FormBinding state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        FormBinding state = this.state;
        // The cast in each branch must match caseIndex. For example, index 1 expects a
        // MenuItemEntity, so passing a String there throws ClassCastException before any view
        // changes.
        switch (caseIndex) {
            case 0: {
                final SpannableString result = (SpannableString) o;
                CustomResultView.setSpannedResult(state.resultView, result);
                break;
            }
            case 1: {
                final MenuItemEntity itemEntity = (MenuItemEntity) o;
                state.selectView.setSelectText(itemEntity.getTitle());
                break;
            }
            case 2: {
                final String result = (String) o;
                state.secondInputView.setInputText(result);
                break;
            }
            default: {
                final String result = (String) o;
                state.firstInputView.setInputText(result);
                break;
            }
        }
        return unit;
    }
}
