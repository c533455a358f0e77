/*
 * Holds the state for a solid-colour image screen: the chosen colour, the resulting bitmap and a
 * lazily created SolidRepo. hasResult is the base class's toast event under another name. The
 * constructor starts the page Empty, sets that event to false and sets the navigation event to
 * true.
 */
package com.drameto.small.viewmodel;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;
import com.drameto.small.repo.SolidRepo;
import com.drameto.small.utils.ServiceFactoryFunction;

import kotlin.Lazy;

public class SolidColorViewModel extends PageViewModel {
    public boolean dirty;
    /**
     * The repository is built by ServiceFactoryFunction(8) the first time it is accessed, and that
     * same instance is reused afterwards.
     */
    public final Lazy<SolidRepo> lazyColors = (Lazy) kotlin.LazyKt.lazy(new ServiceFactoryFunction(8));
    public final MutableLiveData<Integer> colorData = new MutableLiveData<>(-16777216);
    public final MutableLiveData<Bitmap> resultData = new MutableLiveData<>();
    /**
     * Set once a bitmap has been made; it is the save action's visibility flag (title action 2).
     */
    public final MutableLiveData<Object> hasResult = getToastEvent();

    public SolidColorViewModel() {
        setPageState(PageState.Empty);
        // Because hasResult is this same LiveData, this line also resets hasResult to false.
        getToastEvent().setValue(Boolean.FALSE);
        getNavigationEvent().setValue(Boolean.TRUE);
    }
}
