package com.drameto.small.viewmodel;

import androidx.lifecycle.K_2;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;
import com.drameto.small.utils.ServiceFactoryFunction;

import kotlin.Lazy;

public final class SolidColorViewModel extends PageViewModel {
    public boolean dirty;
    public final Lazy lazyColors = kotlin.LazyKt.lazy(new ServiceFactoryFunction(8));
    /**
     * -16777216 is 0xFF000000, opaque black, the starting colour.
     */
    public final K_2 colorData = new K_2(-16777216);
    public final K_2 resultData = new K_2();

    /**
     * Starts Empty, with the action disabled but visible.
     */
    public SolidColorViewModel() {
        setPageState(PageState.Empty);
        enabledData.j(Boolean.FALSE);
        visibleData.j(Boolean.TRUE);
    }
}
