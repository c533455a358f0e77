package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;

/**
 * Page that starts Empty with the menu hidden.
 */
public final class SaveStateViewModel extends PageViewModel {

    public final androidx.lifecycle.K_2 stateLiveData;

    public SaveStateViewModel() {
        this.stateLiveData = new androidx.lifecycle.K_2();
        setPageState(PageState.Empty);
        menuVisible.j(Boolean.FALSE);
    }

}
