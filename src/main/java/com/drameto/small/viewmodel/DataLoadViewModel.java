package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.tools.ThreadTools;

/**
 * Page whose data comes from AsyncLoadTask case 6.
 */
public final class DataLoadViewModel extends PageViewModel {

    public final androidx.lifecycle.K_2 dataLiveData;

    public DataLoadViewModel() {
        this.dataLiveData = new androidx.lifecycle.K_2();
        // The task is queued after dataLiveData is assigned.
        ThreadTools.INSTANCE.executeToIo(new AsyncLoadTask(this, 6));
    }

}
