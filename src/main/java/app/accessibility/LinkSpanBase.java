package app.accessibility;

import base.ViewFinder;

// Argument type of the set-text action.
public abstract class LinkSpanBase extends ViewFinder {
}
