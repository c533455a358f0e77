package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.small.repo.NoiseLevelRecorder;
import com.drameto.tools.ThreadTools;

/**
 * Startup page that runs a NoiseLevelRecorder on the CPU pool for the life of the view model.
 */
public final class StartupViewModel extends PageViewModel {

    public final NoiseLevelRecorder repository;
    public final androidx.lifecycle.K_2 loadingFlag;
    public final androidx.lifecycle.K_2 queryLiveData;
    public final androidx.lifecycle.J_2 queryResult;
    public final androidx.lifecycle.J_2 flagResult;

    public StartupViewModel() {
        repository = new NoiseLevelRecorder();
        // loadingFlag starts as FALSE, so flagResult has a source value from the start.
        loadingFlag = new androidx.lifecycle.K_2(Boolean.FALSE);
        queryLiveData = new androidx.lifecycle.K_2();
        // queryResult and flagResult come from queryLiveData and loadingFlag through
        // ViewStateMapper cases 9 and 10.
        this.queryResult = androidx.lifecycle.m_2.i(queryLiveData, new ViewStateMapper(9));
        this.flagResult = androidx.lifecycle.m_2.i(loadingFlag, new ViewStateMapper(10));
        ThreadTools.INSTANCE.getCpuPool().execute(repository);
        repository.listener = new com.bumptech.glide.manager.k_2(this, 9);
    }

    @Override
    public final void onCleared() {
        // Clearing only puts 204 on the repository's queue. This is the one value this class sends
        // to the running repository.
        repository.queue.add(204);
    }

}
