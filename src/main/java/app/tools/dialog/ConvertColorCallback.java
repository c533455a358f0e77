/*
 * Writes a converted color string into one of four text views of an InputFormBinding, and the
 * index given at construction fixes which view.
 */
package app.tools.dialog;

import com.drameto.small.view.tools.find.ConvertColorActivity;

import app.binding2.InputFormBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a converted color text in one of four views; {@code caseIndex} picks the view.
 */
public final class ConvertColorCallback implements Function1 {

    public final InputFormBinding state;
    public final int caseIndex;

    public ConvertColorCallback(InputFormBinding state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        InputFormBinding state = this.state;
        int caseIndex = this.caseIndex;
        // The cast runs before the switch, so a non-String argument throws ClassCastException
        // whatever the index. A null passes the cast and is handed to setText.
        final String result = (String) o;
        // Indices 0 to 2 pick textOne to textThree, and any other value writes textFour.
        switch (caseIndex) {
            case 0: {
                state.textOne.setText(result);
                break;
            }
            case 1: {
                state.textTwo.setText(result);
                break;
            }
            case 2: {
                state.textThree.setText(result);
                break;
            }
            default: {
                state.textFour.setText(result);
                break;
            }
        }
        return unit;
    }
}
