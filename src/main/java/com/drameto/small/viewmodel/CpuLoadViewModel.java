/*
 * Starts AsyncLoadTask index 7 on the CPU pool from the constructor, so the work is queued before
 * any observer attaches to dataLiveData.
 */
package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.tools.ThreadTools;

public final class CpuLoadViewModel extends PageViewModel {

    public final androidx.lifecycle.MutableLiveData dataLiveData;

    public CpuLoadViewModel() {
        this.dataLiveData = new androidx.lifecycle.MutableLiveData();
        ThreadTools.INSTANCE.executeToCpu(new AsyncLoadTask(this, 7));
    }

}
