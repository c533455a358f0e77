/*
 * Holds no data and only moves the page into the Empty state when it is created.
 */
package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;

public final class EmptyStateViewModel extends PageViewModel {

    public EmptyStateViewModel() {
        setPageState(PageState.Empty);
    }
}
