/*
 * Touch listener whose behaviour is picked by kind; only kind 0 acts, calling onTestRegionClick on
 * a ReactionViewModel target.
 */
package app.binding;

import android.view.MotionEvent;
import android.view.View;

import com.drameto.small.viewmodel.ReactionViewModel;

// Touch listener shared by several views; kind selects what a touch does.
public final class TouchHandler implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchHandler(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final boolean onTouch(View __view, MotionEvent ev) {
        boolean consumed = false;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // 0 is MotionEvent.ACTION_DOWN, so moves and lifts are ignored.
                if (ev.getAction() == 0) {
                    ((ReactionViewModel) target).onTestRegionClick();
                }
                break;
            }
        }
        // Stays false, so the touch is never consumed here.
        return consumed;
    }
}
