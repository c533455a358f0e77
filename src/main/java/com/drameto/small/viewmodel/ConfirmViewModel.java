/*
 * Starts in the Empty page state and exposes one untyped state LiveData and one
 * LoadingDialogLiveData, created with a null argument, for one-time events.
 */
package com.drameto.small.viewmodel;

import app.livedata.LoadingDialogLiveData;
import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;

public final class ConfirmViewModel extends PageViewModel {

    public final MutableLiveData<Object> stateLiveData;
    public final LoadingDialogLiveData eventHolder;

    public ConfirmViewModel() {
        this.stateLiveData = new MutableLiveData<>();
        this.eventHolder = new LoadingDialogLiveData(null);
        setPageState(PageState.Empty);
    }

}
