/*
 * Runs one deferred UI call in which kind picks the receiver and index is the value passed to it.
 * Kind 0 reports a font retrieval failure, using index as the reason. Kinds 2 and 3 pass the index
 * and a recycler view to that view's layout manager. Kind 4 passes it to a navigation bar item
 * view. Any kind without a case passes it, with 4, to the slider object's h.x.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e0_2;
import androidx.viewpager2.widget.m_2;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;

import app.fonts.FontCallback;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object source;
    /**
     * Not final and public, so a kind 5 task, created with -1, can have its index set before it
     * runs.
     */
    public int index;

    public DispatchTask(Object source, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FontCallback callback = (FontCallback)((com.bumptech.glide.manager.k_2)this.source).c;
                if (callback == null) return;
                callback.onFontRetrievalFailed(this.index);
                return;
            }
            case 1: {
                throw null;
            }
            case 2: {
                RecyclerView recyclerView = (m_2)this.source;
                // The call is skipped when the recycler view's y flag is set or no layout manager
                // is attached, so a detached list is left alone instead of failing.
                if (recyclerView.y) return;
                e0_2 layoutManager = recyclerView.o;
                if (layoutManager == null) return;
                layoutManager.D0(recyclerView, this.index);
                return;
            }
            case 3: {
                // Same as kind 2, but the recycler view is read from the calendar's k field.
                RecyclerView recyclerView = ((MaterialCalendar)this.source).k;
                if (recyclerView.y) return;
                e0_2 layoutManager = recyclerView.o;
                if (layoutManager == null) return;
                layoutManager.D0(recyclerView, this.index);
                return;
            }
            case 4: {
                int[] states = NavigationBarItemView.H_3;
                ((NavigationBarItemView)this.source).h(this.index);
                return;
            }
        }
        ((com.google.android.material.slider.c_2)this.source).h.x(this.index, 4);
    }

    /**
     * Always creates a kind 2 task for a view pager's inner recycler view.
     */
    public DispatchTask(int index, m_2 source) {
        this.kind = 2;
        this.index = index;
        this.source = source;
    }

    public DispatchTask(com.google.android.material.slider.c_2 source) {
        this.kind = 5;
        this.source = source;
        this.index = -1;
    }
}
