/*
 * Starts AsyncLoadTask index 6 on the IO pool from the constructor, so loading begins before any
 * observer attaches to dataLiveData.
 */
package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.tools.ThreadTools;

public final class DataLoadViewModel extends PageViewModel {

    public final androidx.lifecycle.MutableLiveData dataLiveData;

    public DataLoadViewModel() {
        this.dataLiveData = new androidx.lifecycle.MutableLiveData();
        ThreadTools.INSTANCE.executeToIo(new AsyncLoadTask(this, 6));
    }

}
