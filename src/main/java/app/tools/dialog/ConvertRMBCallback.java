/*
 * Places an RMB conversion result string in the result view for index 0. For any other index it
 * puts a styled SpannableString into the detail view.
 */
package app.tools.dialog;

import android.text.SpannableString;

import com.drameto.small.view.tools.find.ConvertRMBActivity;

import app.binding2.ConvertRMBState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a received value to the RMB conversion views; {@code caseIndex} picks the view.
 */
public final class ConvertRMBCallback implements Function1 {

    public final ConvertRMBState state;
    public final int caseIndex;

    public ConvertRMBCallback(ConvertRMBState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        ConvertRMBState state = this.state;
        switch (caseIndex) {
            case 0: {
                final String result = (String) o;
                state.resultView.setResult(result, true);
                break;
            }
            default: {
                // The cast is inline, so the detail text must arrive as a SpannableString; a plain
                // String argument here throws ClassCastException.
                state.detailView.setText((SpannableString) o);
                break;
            }
        }
        return unit;
    }
}
