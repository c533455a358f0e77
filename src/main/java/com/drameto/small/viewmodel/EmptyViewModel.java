/*
 * A page view model that adds no state or behaviour to PageViewModel.
 */
package com.drameto.small.viewmodel;

import app.loading.PageViewModel;

public final class EmptyViewModel extends PageViewModel {
    public EmptyViewModel() {
        super();
    }
}
