/*
 * Forwards ViewPager2 page events according to a kind code. Events reach the callback list in list
 * order. Other kind values ignore every event. The no-argument constructor builds a kind 2
 * dispatcher whose list starts empty, and that list must not change while an event is being
 * dispatched.
 */
package app.image.listener;

import androidx.viewpager2.widget.ViewPager2;

import app.binding2.AnalysisGifBinding;
import com.drameto.indicator.EaseIndicatorView;
import com.drameto.small.view.tools.image.AnalysisGifActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

// kind 0 drives the GIF indicator, kind 2 forwards to a list of callbacks.
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    /**
     * Typed as Object so one field can hold either the activity or the callback list; it is cast
     * on each event.
     */
    public final Object target;

    @Override
    public void onPageScrollStateChanged(int state) {
        // Kind 0 ignores this event.
        switch (this.kind) {
            case 2:
                try {
                    // The ArrayList iterator is fail-fast: if a callback adds to or removes from
                    // the list mid-loop, the next step usually throws
                    // ConcurrentModificationException. That exception is rethrown below as
                    // IllegalStateException.
                    Iterator it = ((ArrayList) this.target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 expects the target to be an AnalysisGifActivity whose view binding is an
                // AnalysisGifBinding.
                EaseIndicatorView easeIndicatorView = ((AnalysisGifBinding)
                        ((AnalysisGifActivity) obj).getViewBinding()).indicator;
                // Index and fractional offset together place the indicator between pages. For
                // example, position 2 with offset 0.5 sits halfway from page 2 to page 3.
                easeIndicatorView.setCurrentIndex(position);
                easeIndicatorView.setPositionOffset(positionOffset);
                // Requests a redraw so the new index and offset appear on screen.
                easeIndicatorView.invalidate();
                return;
            case 2:
                try {
                    // Uses the same list order and the same rule against changes as the
                    // scroll-state dispatch; offsetPixels is passed on unchanged.
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) obj) {
                        callback.onPageScrolled(position, positionOffset, offsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Kind 0 does not react to selection; the indicator follows only scroll events.
        switch (this.kind) {
            case 2:
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    /**
     * The target must match the kind: the GIF activity for 0, an ArrayList of
     * callbacks for 2. A mismatch throws ClassCastException when an event uses it.
     */
    public PageChangeDispatcher(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    public PageChangeDispatcher() {
        this.kind = 2;
        // Capacity 3 is just the starting size; the list grows past it as callbacks are added.
        this.target = new ArrayList(3);
    }
}
