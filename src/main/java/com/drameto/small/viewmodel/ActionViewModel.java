/*
 * Keeps an untyped data LiveData and one LoadingDialogLiveData that is reachable through two
 * fields, so events sent through either name reach the same observers.
 */
package com.drameto.small.viewmodel;

import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;

public final class ActionViewModel extends PageViewModel {

    public final androidx.lifecycle.MutableLiveData dataLiveData;
    public final LoadingDialogLiveData holder;
    public final LoadingDialogLiveData holderAlias;

    public ActionViewModel() {
        this.dataLiveData = new androidx.lifecycle.MutableLiveData();
        this.holder = new LoadingDialogLiveData(null);
        // This is the same object as holder, not a copy.
        this.holderAlias = holder;
    }

}
