/*
 * Node provider that inherits all forwarding to its CompatWrapper and overrides the extra-data
 * hook as a no-op, leaving requested extras unset.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.compat.CompatWrapper;

public final class NodeProviderExtras extends NodeProviderBridge {

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        // No extra data is added.
    }

    public NodeProviderExtras(CompatWrapper delegate) {
        super(delegate);
    }
}
