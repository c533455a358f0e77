/*
 * Defines a fixed catalog of accessibility actions as shared static instances, each pairing a
 * platform AccessibilityAction object with an integer id, an optional ViewFilter and the class
 * used for its arguments. The first group is built from bit-valued ids and lets the main
 * constructor create the platform action. The second group passes framework action constants,
 * guarded by SDK_INT checks for newer ones, together with android.R.id resource ids. Both other
 * constructors delegate to the five-argument constructor, which always fills the action field.
 * Equality and hashing look only at the wrapped action, while toString names the action through
 * NodeInfoWrapper.actionToString and falls back to its label.
 */
package app.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/**
 * Wraps an {@link android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction} together
 * with its id, an optional {@link ViewFilter} and the type of its arguments.
 */
public final class AccessibilityActionCompat {

    // Actions created from a platform action id.

    public static final AccessibilityActionCompat FOCUS = new AccessibilityActionCompat(1, (String) null);

    /**
     * The ids in this group are single bits, each double the previous one (1, 2, 4, 8, ...), so
     * they never overlap when combined in a mask. The (String) cast on null selects the label
     * constructor over the Class one.
     */
    public static final AccessibilityActionCompat CLEAR_FOCUS = new AccessibilityActionCompat(2, (String) null);

    static final AccessibilityActionCompat SELECT = new AccessibilityActionCompat(4, (String) null);

    static final AccessibilityActionCompat CLEAR_SELECTION = new AccessibilityActionCompat(8, (String) null);

    public static final AccessibilityActionCompat CLICK = new AccessibilityActionCompat(16, (String) null);

    static final AccessibilityActionCompat LONG_CLICK = new AccessibilityActionCompat(32, (String) null);

    static final AccessibilityActionCompat ACCESSIBILITY_FOCUS = new AccessibilityActionCompat(64, (String) null);

    static final AccessibilityActionCompat CLEAR_ACCESSIBILITY_FOCUS = new AccessibilityActionCompat(128, (String) null);

    /**
     * A Class argument selects the two-argument Class constructor, so the label stays null. The
     * class is only stored in argumentType and is not read anywhere in this class.
     */
    static final AccessibilityActionCompat NEXT_AT_MOVEMENT_GRANULARITY = new AccessibilityActionCompat(256, GranularityArguments.class);

    static final AccessibilityActionCompat PREVIOUS_AT_MOVEMENT_GRANULARITY = new AccessibilityActionCompat(512, GranularityArguments.class);

    static final AccessibilityActionCompat NEXT_HTML_ELEMENT = new AccessibilityActionCompat(1024, HtmlElementArguments.class);

    static final AccessibilityActionCompat PREVIOUS_HTML_ELEMENT = new AccessibilityActionCompat(2048, HtmlElementArguments.class);

    public static final AccessibilityActionCompat SCROLL_FORWARD = new AccessibilityActionCompat(4096, (String) null);

    public static final AccessibilityActionCompat SCROLL_BACKWARD = new AccessibilityActionCompat(8192, (String) null);

    static final AccessibilityActionCompat COPY = new AccessibilityActionCompat(16384, (String) null);

    static final AccessibilityActionCompat PASTE = new AccessibilityActionCompat(32768, (String) null);

    static final AccessibilityActionCompat CUT = new AccessibilityActionCompat(65536, (String) null);

    /**
     * SET_SELECTION records ClickSpanBase as its argument type and SET_TEXT below records
     * LinkSpanBase; both are empty abstract subclasses of ViewFinder.
     */
    static final AccessibilityActionCompat SET_SELECTION = new AccessibilityActionCompat(131072, ClickSpanBase.class);

    public static final AccessibilityActionCompat EXPAND = new AccessibilityActionCompat(262144, (String) null);

    public static final AccessibilityActionCompat COLLAPSE = new AccessibilityActionCompat(524288, (String) null);

    public static final AccessibilityActionCompat DISMISS = new AccessibilityActionCompat(1048576, (String) null);

    static final AccessibilityActionCompat SET_TEXT = new AccessibilityActionCompat(2097152, LinkSpanBase.class);

    // Actions backed by framework constants; the action is null where the SDK lacks it.

    static final AccessibilityActionCompat SHOW_ON_SCREEN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);

    /**
     * Arguments in this group run in the order action, resource id, label, filter, argument type.
     * When the framework action is non-null, the label argument is ignored and the resource id is
     * only stored in actionId.
     */
    static final AccessibilityActionCompat SCROLL_TO_POSITION = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionArguments.class);

    public static final AccessibilityActionCompat SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);

    static final AccessibilityActionCompat SCROLL_LEFT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);

    public static final AccessibilityActionCompat SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);

    static final AccessibilityActionCompat SCROLL_RIGHT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);

    /**
     * Below SDK 29 the ternary yields null, so the constructor builds a fresh AccessibilityAction
     * from the resource id with no label instead of using the framework constant.
     */
    static final AccessibilityActionCompat PAGE_UP = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);

    static final AccessibilityActionCompat PAGE_DOWN = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);

    static final AccessibilityActionCompat PAGE_LEFT = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);

    static final AccessibilityActionCompat PAGE_RIGHT = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);

    static final AccessibilityActionCompat CONTEXT_CLICK = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);

    public static final AccessibilityActionCompat SET_PROGRESS = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, SetProgressArguments.class);

    static final AccessibilityActionCompat MOVE_WINDOW = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowArguments.class);

    static final AccessibilityActionCompat SHOW_TOOLTIP = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);

    static final AccessibilityActionCompat HIDE_TOOLTIP = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);

    static final AccessibilityActionCompat PRESS_AND_HOLD = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);

    static final AccessibilityActionCompat IME_ENTER = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);

    static final AccessibilityActionCompat ACTION_DRAG_START = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);

    static final AccessibilityActionCompat ACTION_DRAG_DROP = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);

    static final AccessibilityActionCompat ACTION_DRAG_CANCEL = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);

    static final AccessibilityActionCompat SHOW_TEXT_SUGGESTIONS = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);

    /**
     * Never null after construction: it holds either the passed framework action or one built from
     * actionId and label. It is typed as Object, so getId and toString cast it back to
     * AccessibilityAction.
     */
    public final Object action;
    /**
     * toString looks up the action name from this field, not from the wrapped action.
     */
    public final int actionId;
    /**
     * Optional predicate; every constant here passes null.
     */
    public final ViewFilter filter;
    public final Class argumentType;

    /**
     * Creates a new {@link AccessibilityActionCompat}.
     *
     * @param actionId The id of a platform-level action.
     * @param label The action label.
     */
    public AccessibilityActionCompat(int actionId, String label) {
        // Passes a null action so the five-argument constructor creates the platform action from
        // this id and label, with no filter or argument type.
        this(null, actionId, label, null, null);
    }

    /**
     * @return The id of the wrapped action.
     */
    public final int getId() {
        // Reads the id from the wrapped action rather than from actionId.
        return ((AccessibilityAction) action).getId();
    }

    @Override
    public boolean equals(Object other) {
        // Only the wrapped action takes part in equality; actionId, filter and argumentType are
        // ignored. Two wrappers around equal platform actions therefore compare equal even when
        // their argument types differ.
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }
        AccessibilityActionCompat that = (AccessibilityActionCompat) other;
        Object thatAction = that.action;
        if (action == null) {
            if (thatAction != null) {
                return false;
            }
        } else if (!action.equals(thatAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Derived from the same action field as equals, so objects that are equal share a hash; it
        // returns 0 only for a null action.
        return (action != null) ? action.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AccessibilityActionCompat: ");

        // Use the label when the id has no predefined name.
        String actionName = NodeInfoWrapper.actionToString(actionId);
        if (actionName.equals("ACTION_UNKNOWN") && ((AccessibilityAction) action).getLabel() != null) {
            actionName = ((AccessibilityAction) action).getLabel().toString();
        }
        builder.append(actionName);

        return builder.toString();
    }

    /**
     * Creates a new {@link AccessibilityActionCompat} without a label.
     *
     * @param actionId The id of a platform-level action.
     * @param argumentType The type of the action's arguments.
     */
    public AccessibilityActionCompat(int actionId, Class argumentType) {
        // Used by constants that carry an argument type: label and filter stay null, and the
        // platform action is built from the id alone.
        this(null, actionId, null, null, argumentType);
    }

    // Wraps the given framework action, or creates one from id and label when it is null.
    public AccessibilityActionCompat(Object action, int actionId, String label,
            ViewFilter filter, Class argumentType) {
        this.actionId = actionId;
        this.filter = filter;
        // A null action is replaced here, which is why the SDK-guarded constants above can pass
        // null on older platforms without leaving the field empty.
        if (action == null) {
            this.action = new AccessibilityAction(actionId, label);
        } else {
            this.action = action;
        }
        this.argumentType = argumentType;
    }

}
