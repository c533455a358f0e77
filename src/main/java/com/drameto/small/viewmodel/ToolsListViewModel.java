/*
 * Holds an untyped item list and a loading-dialog holder for a tool list screen. Construction
 * starts an AsyncLoadTask on the CPU pool straight away.
 */
package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.tools.ThreadTools;

import java.util.ArrayList;

import app.livedata.LoadingDialogLiveData;

public final class ToolsListViewModel extends PageViewModel {
    public final ArrayList items = new ArrayList();
    public final LoadingDialogLiveData loader = new LoadingDialogLiveData(null);

    public ToolsListViewModel() {
        // The task starts before any observer is attached, so results must be read from items or
        // the loader once the screen subscribes.
        ThreadTools.INSTANCE.executeToCpu(new AsyncLoadTask(this, 3));
    }
}
