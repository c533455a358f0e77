/*
 * Backs a counting screen with three labels that all start as the same count string. Building the
 * view model starts a CollectOrCacheTask on the cache thread pool, so work begins as soon as the
 * screen creates it.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.small.R;
import com.drameto.small.utils.CollectOrCacheTask;
import com.drameto.tools.StringToolsKt;
import com.drameto.tools.ThreadTools;

public final class CountViewModel extends PageViewModel {
    /**
     * Each of the three holders is set from R.string.count, so until the task posts real values
     * the screen shows that same placeholder in all three places.
     */
    public final MutableLiveData<String> countData = new MutableLiveData<>(StringToolsKt.getString(R.string.count));
    public final MutableLiveData<String> totalData = new MutableLiveData<>(StringToolsKt.getString(R.string.count));
    public final MutableLiveData<String> sizeData = new MutableLiveData<>(StringToolsKt.getString(R.string.count));

    public CountViewModel() {
        // Runs off the main thread; results from the task should reach these holders through
        // postValue rather than setValue.
        ThreadTools.INSTANCE.executeToCache(new CollectOrCacheTask(this, 1));
    }
}
