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
            // Default covers every kind other than 0 and 1; target must match the cast used for
            // its kind.
            default: {
                com.google.android.material.textfield.h_2 field = (com.google.android.material.textfield.h_2) target;
                com.google.android.material.textfield.h_2 at = field;
                // Acts only on ACTION_UP (1); kind 0 below acts only on ACTION_DOWN (0).
                if (ev.getAction() == 1) {
                    // A negative gap, from the wall clock moving back, is treated like a long gap.
                    long gap = System.currentTimeMillis() - at.o;
                    // Clear the flag unless the previous touch was within 300 ms.
                    if (gap < 0 || gap > 300) {
                        field.m = false;
                    }
                    at.u();
                    at.m = true;
                    at.o = System.currentTimeMillis();
                }
                break;
            }
            case 0: {
                if (ev.getAction() == 0) {
                    ((ReactionViewModel) target).onTestRegionClick();
                }
                break;
            }
            case 1: {
                com.google.android.material.search.SearchView __searchView = (com.google.android.material.search.SearchView) target;
                if (__searchView.h()) {
                    __searchView.f();
                }
                break;
            }
        }
        // Never consumes the event, so the view's own touch handling always runs afterwards.
        return consumed;
    }
}
