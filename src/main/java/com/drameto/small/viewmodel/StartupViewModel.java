/*
 * Starts a NoiseLevelRecorder on the CPU pool when the ViewModel is built. It exposes a query
 * value and a boolean flag, each mapped for display through ViewStateMapper 9 and 10. The
 * ViewModel is registered as the recorder's listener. When cleared, it puts 204 on the recorder's
 * queue.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.loading.PageViewModel;
import com.drameto.small.repo.NoiseLevelRecorder;
import com.drameto.tools.ThreadTools;

public final class StartupViewModel extends PageViewModel {

    public final NoiseLevelRecorder repository;
    public final MutableLiveData<Boolean> loadingFlag;
    public final MutableLiveData<Integer> queryLiveData;
    public final LiveData<Object> queryResult;
    public final LiveData<Object> flagResult;

    public StartupViewModel() {
        repository = new NoiseLevelRecorder();
        // The flag starts as FALSE, so flagResult has a value as soon as it is observed.
        loadingFlag = new MutableLiveData<>(Boolean.FALSE);
        queryLiveData = new MutableLiveData<>();
        this.queryResult = Transformations.map((LiveData) queryLiveData, new ViewStateMapper(9));
        this.flagResult = Transformations.map((LiveData) loadingFlag, new ViewStateMapper(10));
        // The recorder is a Runnable sharing this object. Its listener is assigned only after
        // execute has been called.
        ThreadTools.INSTANCE.getCpuPool().execute(repository);
        repository.listener = this;
    }

    @Override
    public final void onCleared() {
        // Clearing sends 204 through repository.queue. This is the only contact with the recorder
        // after it starts.
        repository.queue.add(204);
    }

}
