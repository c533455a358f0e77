/*
 * Delivers either a conversion result string or a chosen menu entry into a ConvertDecimalBinding,
 * and the index given at construction decides which.
 */
package app.tools.dialog;

import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.view.tools.find.ConvertDecimalActivity;

import app.binding2.ConvertDecimalBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a received value to the decimal conversion views; {@code caseIndex} picks the view.
 */
public final class ConvertDecimalCallback implements Function1 {

    public final ConvertDecimalBinding state;
    public final int caseIndex;

    public ConvertDecimalCallback(ConvertDecimalBinding state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        ConvertDecimalBinding state = this.state;
        switch (caseIndex) {
            case 0: {
                final String result = (String) o;
                // The second argument to setResult is true here, while the letter conversion
                // callback passes false for its result.
                state.resultView.setResult(result, true);
                break;
            }
            default: {
                // Every index other than 0 expects a MenuItemEntity, and only its title is shown
                // in the selector.
                final MenuItemEntity itemEntity = (MenuItemEntity) o;
                state.selectView.setSelectText(itemEntity.getTitle());
                break;
            }
        }
        return unit;
    }
}
