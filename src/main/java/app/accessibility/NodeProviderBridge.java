package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.compat.CompatWrapper;

import java.util.List;

// Node provider that forwards its calls to a CompatWrapper.
public class NodeProviderBridge extends AccessibilityNodeProvider {
    /**
     * All node lookups and actions go through this delegate, which is set once.
     */
    public final CompatWrapper delegate;

    /**
     * Creates the AccessibilityNodeInfo for the given virtual view ID.
     *
     * @param virtualViewId The ID of the virtual view.
     * @return The created AccessibilityNodeInfo object, or null if the delegate returns none.
     */
    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null lookup result is passed on as null, meaning no node exists for that id.
        NodeInfoWrapper wrapper = delegate.lookupEmpty(virtualViewId);
        if (wrapper == null) {
        
        } else {
            return wrapper.info;
        }
        return null;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String searchedText, int virtualViewId) {
        // Always null, so text searches never find nodes below this provider.
        return null;
    }

    /**
     * Finds the node that holds the given kind of focus.
     *
     * @param focusType the focus type passed on to the delegate
     * @return the focused node, or null if the delegate returns none
     */
    @Override
    public final AccessibilityNodeInfo findFocus(int focusType) {
        NodeInfoWrapper wrapper = delegate.findEmpty(focusType);
        if (wrapper == null) {
        
        } else {
            return wrapper.info;
        }
        return null;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle extras) {
        // Forwards id, action and extras unchanged; the delegate's boolean decides whether the
        // action counts as handled.
        return delegate.performPrivateCommand(virtualViewId, action, extras);
    }

    public NodeProviderBridge(CompatWrapper delegate) {
        super();
        this.delegate = delegate;
    }
}
