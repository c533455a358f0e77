/*
 * Forwards a click on one of four answer buttons to ColorBlindnessViewModel.selectOption, passing
 * that button's position.
 */
package app.tools.dialog;

import android.view.View;

import com.drameto.small.view.tools.find.ColorBlindnessActivity;
import com.drameto.small.viewmodel.ColorBlindnessViewModel;

/**
 * 选择的答案按钮被点击的时候
 */
public final class ColorBlindnessClickListener implements View.OnClickListener {

    public final ColorBlindnessViewModel state;
    public final int caseIndex;

    public ColorBlindnessClickListener(ColorBlindnessViewModel state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        ColorBlindnessViewModel state = this.state;
        // Index 0, 1 or 2 is passed through unchanged. Any other value, including 3 or an
        // out-of-range number such as 7, selects option 3, the fourth answer.
        switch (caseIndex) {
            case 0: {
                state.selectOption(0);
                break;
            }
            case 1: {
                state.selectOption(1);
                break;
            }
            case 2: {
                state.selectOption(2);
                break;
            }
            default: {
                state.selectOption(3);
                break;
            }
        }
    }
}
