/*
 * Delivers either a selected menu entry or a converted string into a ConvertLetterBinding. Index 0
 * updates the selector, and any other index updates the result view.
 */
package app.tools.dialog;

import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.view.tools.find.ConvertLetterActivity;

import app.binding2.ConvertLetterBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a received value to the letter conversion views; {@code caseIndex} picks the view.
 */
public final class ConvertLetterCallback implements Function1 {

    public final ConvertLetterBinding state;
    public final int caseIndex;

    public ConvertLetterCallback(ConvertLetterBinding state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        ConvertLetterBinding state = this.state;
        switch (caseIndex) {
            case 0: {
                // Only the title of the entry is shown. An argument that is not a MenuItemEntity
                // throws ClassCastException.
                final MenuItemEntity itemEntity = (MenuItemEntity) o;
                state.selectView.setSelectText(itemEntity.getTitle());
                break;
            }
            default: {
                final String result = (String) o;
                final CustomResultView resultView = state.resultView;
                // The flag passed here is false, unlike the true used by the decimal, RMB and
                // random callbacks for their results.
                resultView.setResult(result, false);
                break;
            }
        }
        return unit;
    }
}
