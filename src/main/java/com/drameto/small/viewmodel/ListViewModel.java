package com.drameto.small.viewmodel;

import androidx.lifecycle.K_2;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;

import java.util.ArrayList;

public final class ListViewModel extends PageViewModel {
    public final ArrayList items = new ArrayList();
    public final K_2 resultData = new K_2();

    /**
     * Starts Empty, with items and resultData holding nothing yet.
     */
    public ListViewModel() {
        setPageState(PageState.Empty);
    }
}
