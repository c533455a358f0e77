package com.drameto.small.viewmodel;

import androidx.lifecycle.K_2;

import app.loading.PageViewModel;
import com.drameto.small.R;
import com.drameto.small.utils.CollectOrCacheTask;
import com.drameto.tools.StringToolsKt;
import com.drameto.tools.ThreadTools;

public final class CountViewModel extends PageViewModel {
    /**
     * All three fields show the same count string until the background task replaces them.
     */
    public final K_2<String> countData = new K_2<>(StringToolsKt.getString(R.string.count));
    public final K_2<String> totalData = new K_2<>(StringToolsKt.getString(R.string.count));
    public final K_2<String> sizeData = new K_2<>(StringToolsKt.getString(R.string.count));

    public CountViewModel() {
        // Field initializers have run before this, so the task can use all three fields.
        ThreadTools.INSTANCE.executeToCache(new CollectOrCacheTask(this, 1));
    }
}
