/*
 * Static helper returning the extras Bundle of a platform accessibility node.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class NodeInfoCompat {

    public static Bundle getExtras(AccessibilityNodeInfo info) {
        return info.getExtras();
    }
}
