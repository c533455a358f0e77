/*
 * Predicate deciding whether a view is accepted; actions keep one as an optional filter.
 */
package app.accessibility;

import android.view.View;

public interface ViewFilter {
    public abstract boolean accept(View view);

}
