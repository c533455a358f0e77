/*
 * Copies the current text of one of four result views to the clipboard and shows a confirmation
 * message through the view model when the copy reports success. The index passed at construction
 * chooses which view is read. The binding is fetched from the activity on every call, so the
 * copied text is whatever that view holds at the moment the action runs.
 */
package app.tools.dialog;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.view.tools.find.ConvertColorActivity;
import com.drameto.small.viewmodel.ConvertViewModel;
import com.drameto.tools.ClipboardTools;

import app.binding2.InputFormBinding;
import app.loading.PageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Copies one of the four converted color texts to the clipboard; {@code caseIndex} picks the text.
 */
public final class ConvertColorCopyAction implements Function0 {

    public final ConvertViewModel notifier;
    public final ConvertColorActivity activity;
    public final int caseIndex;

    public ConvertColorCopyAction(ConvertColorActivity activity, ConvertViewModel notifier, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.notifier = notifier;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The view model and activity are held as their base types PageViewModel and
        // SmallBaseActivity, which supply showMessage and getViewBinding.
        PageViewModel notifier = this.notifier;
        SmallBaseActivity activity = this.activity;
        switch (caseIndex) {
            case 0: {
                // The binding is cast to InputFormBinding, so this action only works with an
                // activity whose view binding has that type; any other type throws
                // ClassCastException.
                InputFormBinding state = (InputFormBinding) activity.getViewBinding();
                CharSequence text = state.textOne.getText();
                // copyText returns a boolean. When it returns false, no message is shown and
                // nothing else signals the failure.
                if (ClipboardTools.INSTANCE.copyText(text)) {
                    notifier.showMessage(R.string.copy_to_clipboard);
                }
                break;
            }
            case 1: {
                InputFormBinding state = (InputFormBinding) activity.getViewBinding();
                CharSequence text = state.textTwo.getText();
                if (ClipboardTools.INSTANCE.copyText(text)) {
                    notifier.showMessage(R.string.copy_to_clipboard);
                }
                break;
            }
            case 2: {
                InputFormBinding state = (InputFormBinding) activity.getViewBinding();
                CharSequence text = state.textThree.getText();
                if (ClipboardTools.INSTANCE.copyText(text)) {
                    notifier.showMessage(R.string.copy_to_clipboard);
                }
                break;
            }
            default: {
                InputFormBinding state = (InputFormBinding) activity.getViewBinding();
                CharSequence text = state.textFour.getText();
                if (ClipboardTools.INSTANCE.copyText(text)) {
                    notifier.showMessage(R.string.copy_to_clipboard);
                }
                break;
            }
        }
        return unit;
    }
}
