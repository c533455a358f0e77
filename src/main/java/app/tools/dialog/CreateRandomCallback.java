/*
 * Sends one string to a view of a CreateRandomBinding: index 0 sets the selector label, and any
 * other index sets the result view.
 */
package app.tools.dialog;

import com.drameto.small.view.tools.find.CreateRandomActivity;

import app.binding2.CreateRandomBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a received text to the random generator views; {@code caseIndex} picks the view.
 */
public final class CreateRandomCallback implements Function1 {

    public final CreateRandomBinding state;
    public final int caseIndex;

    public CreateRandomCallback(CreateRandomBinding state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        CreateRandomBinding state = this.state;
        int caseIndex = this.caseIndex;
        // Both branches take a String, so the cast is done once before the switch, and a
        // non-String argument fails before any view is touched.
        final String result = (String) o;
        switch (caseIndex) {
            case 0: {
                state.selectView.setSelectText(result);
                break;
            }
            default: {
                state.resultView.setResult(result, true);
                break;
            }
        }
        return unit;
    }
}
