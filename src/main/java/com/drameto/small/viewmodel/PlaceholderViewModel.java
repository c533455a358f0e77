/*
 * Holds no state and sets no page state, leaving whatever PageViewModel starts with.
 */
package com.drameto.small.viewmodel;

import app.loading.PageViewModel;

public final class PlaceholderViewModel extends PageViewModel {
    public PlaceholderViewModel() {
    }
}
