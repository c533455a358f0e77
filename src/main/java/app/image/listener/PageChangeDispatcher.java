package app.image.listener;

import androidx.viewpager2.adapter.c_2;
import androidx.viewpager2.widget.i_2;

import app.binding2.AnalysisGifBinding;
import com.drameto.indicator.EaseIndicatorView;
import com.drameto.small.view.tools.image.AnalysisGifActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

// kind 0 drives the GIF indicator, kind 1 notifies an adapter, kind 2 forwards to a list of callbacks.
public final class PageChangeDispatcher extends i_2 {
    public final int kind;
    public final Object target;

    @Override
    public void a(int i) {
        // Kind 0 ignores this event, and kind 1 calls b(false) on its target.
        switch (this.kind) {
            case 1 :
                ((c_2) this.target).b(false);
                break;
            case 2:
                try {
                    // The list iterator fails fast. A callback added or removed during dispatch
                    // can raise ConcurrentModificationException, which is rethrown as
                    // IllegalStateException.
                    Iterator it = ((ArrayList) this.target).iterator();
                    while (it.hasNext()) {
                        ((i_2) it.next()).a(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public void b(int i, float f, int offsetPixels) {
        Object obj = this.target;
        // Kind 1 ignores scroll events.
        switch (this.kind) {
            case 0:
                int defaultValue = AnalysisGifActivity.defaultValue;
                EaseIndicatorView easeIndicatorView = ((AnalysisGifBinding)
                        ((AnalysisGifActivity) obj).getViewBinding()).indicator;
                // Copies the page index and scroll fraction into the indicator; invalidate() then
                // schedules a redraw with them.
                easeIndicatorView.currentIndex = (i);
                easeIndicatorView.positionOffset = (f);
                easeIndicatorView.invalidate();
                return;
            case 2:
                try {
                    for (i_2 callback : (ArrayList<i_2>) obj) {
                        callback.b(i, f, offsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public void c(int i) {
        switch (this.kind) {
            case 1 :
                ((c_2) this.target).b(false);
                return;
            case 2:
                try {
                    for (i_2 callback : (ArrayList<i_2>) this.target) {
                        callback.c(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    /**
     * The target must match the kind: the GIF activity for 0, the adapter for 1, an ArrayList of
     * callbacks for 2. A mismatch throws ClassCastException when an event uses it.
     */
    public PageChangeDispatcher(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * With no arguments this is a kind-2 callback list that starts with room for three entries.
     */
    public PageChangeDispatcher() {
        this.kind = 2;
        this.target = new ArrayList(3);
    }
}
