/*
 * Applies values that arrive through a single-argument callback to a ColorBlindnessState: an array
 * of option entries, a bitmap, or a message text. Index 0 fills the four option views, index 1
 * sets the image, and any other index sets the message.
 */
package app.tools.dialog;

import android.graphics.Bitmap;

import com.drameto.small.custom.SmallTextView;
import com.drameto.small.view.tools.find.ColorBlindnessActivity;
import com.drameto.small.viewmodel.ColorBlindnessItemOption;

import app.binding2.ColorBlindnessState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a received value to the color blindness views; {@code caseIndex} picks the view.
 */
public final class ColorBlindnessCallback implements Function1 {

    public final ColorBlindnessState state;
    public final int caseIndex;

    public ColorBlindnessCallback(ColorBlindnessState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        ColorBlindnessState state = this.state;
        switch (caseIndex) {
            case 0: {
                // The array must hold at least four entries, which are read by position: entry 0
                // goes to optionOne and so on up to entry 3 for optionFour. A shorter array throws
                // ArrayIndexOutOfBoundsException after the earlier views have already been
                // updated, and entries past the fourth are ignored.
                final ColorBlindnessItemOption[] optionArray = (ColorBlindnessItemOption[]) o;

                ColorBlindnessItemOption option1 = optionArray[0];
                SmallTextView optionOne = state.optionOne;
                optionOne.setText(option1.text);
                // Each view takes both the label and the selected flag of its entry, so the
                // highlight always follows the array contents.
                optionOne.setSelected(option1.selected);

                ColorBlindnessItemOption option2 = optionArray[1];
                SmallTextView optionTwo = state.optionTwo;
                optionTwo.setText(option2.text);
                optionTwo.setSelected(option2.selected);

                ColorBlindnessItemOption option3 = optionArray[2];
                SmallTextView optionThree = state.optionThree;
                optionThree.setText(option3.text);
                optionThree.setSelected(option3.selected);

                ColorBlindnessItemOption option4 = optionArray[3];
                SmallTextView optionFour = state.optionFour;
                optionFour.setText(option4.text);
                optionFour.setSelected(option4.selected);
                break;
            }
            case 1: {
                final Bitmap bitmap = (Bitmap) o;
                state.imageView.setImageBitmap(bitmap);
                break;
            }
            default: {
                final String text = (String) o;
                state.messageView.setText(text);
                break;
            }
        }
        return unit;
    }
}
