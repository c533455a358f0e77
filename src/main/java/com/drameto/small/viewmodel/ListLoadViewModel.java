/*
 * Holds a raw item list, a count that starts at 0, and an event holder. It starts AsyncLoadTask
 * index 2 on the IO pool from the constructor.
 */
package com.drameto.small.viewmodel;

import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;
import com.drameto.tools.ThreadTools;

import java.util.ArrayList;

public final class ListLoadViewModel extends PageViewModel {

    public final ArrayList items;
    public final androidx.lifecycle.MutableLiveData countLiveData;
    public final LoadingDialogLiveData eventHolder;

    public ListLoadViewModel() {
        this.items = new ArrayList();
        // Starting the count at 0 means observers see a number at once, before the load finishes.
        this.countLiveData = new androidx.lifecycle.MutableLiveData(0);
        this.eventHolder = new LoadingDialogLiveData(null);
        ThreadTools.INSTANCE.executeToIo(new AsyncLoadTask(this, 2));
    }

}
