/*
 * A one-shot pre-draw hook: on the first pre-draw pass it calls b() on a WindowInsetsDelegate
 * reached through the holder, then unregisters itself.
 */
package app.compat2;

import android.view.View;
import android.view.ViewTreeObserver;

import app.window.MediaConfigHolder;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final MediaConfigHolder holder;
    public final View view;

    @Override
    public final boolean onPreDraw() {
        // Kind 0 reads the delegate from the holder directly. Any other kind first casts the
        // holder to IndexWindowHelper, which throws ClassCastException if it is not one.
        switch (this.kind) {
            case 0:
                ((WindowInsetsDelegate) this.holder.delegate).b();
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current frame go on drawing.
                return true;
            default:
                ((WindowInsetsDelegate) ((IndexWindowHelper) this.holder).delegate).b();
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
        }
    }

    public PreDrawListener(MediaConfigHolder mediaConfigHolder, View view, int kind) {
        this.kind = kind;
        this.holder = mediaConfigHolder;
        this.view = view;
    }
}
