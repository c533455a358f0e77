package app.accessibility;

import base.ViewFinder;

// Argument type of the set-selection action.
public abstract class ClickSpanBase extends ViewFinder {
}
