/*
 * Clickable span that, when tapped, asks its node wrapper's node to perform the stored action id.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

// Span that performs an accessibility action on its node when clicked.
public final class AccessibilitySpan extends ClickableSpan {
    public final int spanId;
    public final NodeInfoWrapper wrapper;
    public final int actionId;

    public AccessibilitySpan(int id, NodeInfoWrapper wrapper, int actionId) {
        this.spanId = id;
        this.wrapper = wrapper;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View __view) {
        Bundle args = new Bundle();
        // Carries this span's id in the action arguments under a fixed key; a new Bundle is built
        // on each click.
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        wrapper.info.performAction(actionId, args);
    }
}
