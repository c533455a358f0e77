package com.drameto.small.viewmodel;

import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;

/**
 * Confirm page that starts Empty, with a state holder and an event holder.
 */
public final class ConfirmViewModel extends PageViewModel {

    public final androidx.lifecycle.K_2 stateLiveData;
    public final LoadingDialogLiveData eventHolder;

    public ConfirmViewModel() {
        this.stateLiveData = new androidx.lifecycle.K_2();
        this.eventHolder = new LoadingDialogLiveData(null);
        setPageState(PageState.Empty);
    }

}
