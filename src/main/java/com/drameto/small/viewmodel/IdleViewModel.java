/*
 * Holds no data and only puts the page into the Empty state when it is built.
 */
package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;

public final class IdleViewModel extends PageViewModel {
    public IdleViewModel() {
        setPageState(PageState.Empty);
    }
}
