package com.drameto.small.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;

/**
 * Page that starts Empty with the menu hidden.
 */
public final class SaveStateViewModel extends PageViewModel {

    public final MutableLiveData<Object> stateLiveData;
    /**
     * Set once frames are loaded; it is the save action's visibility flag (title action 1).
     */
    public final MutableLiveData<Object> loadingFinished = getDialogEvent();

    public SaveStateViewModel() {
        this.stateLiveData = new MutableLiveData<>();
        setPageState(PageState.Empty);
        getDialogEvent().setValue(Boolean.FALSE);
    }

}
