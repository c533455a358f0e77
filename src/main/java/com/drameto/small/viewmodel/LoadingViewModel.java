/*
 * Starts AsyncLoadTask index 4 on the IO pool from the constructor. Results are expected on the
 * untyped dataLiveData.
 */
package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.tools.ThreadTools;

public final class LoadingViewModel extends PageViewModel {
    public final androidx.lifecycle.MutableLiveData dataLiveData;
    public LoadingViewModel() {
        dataLiveData = new androidx.lifecycle.MutableLiveData();
        ThreadTools.INSTANCE.executeToIo(new AsyncLoadTask(this,4));
    }
}
