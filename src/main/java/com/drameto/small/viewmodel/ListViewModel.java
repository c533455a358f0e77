/*
 * Backs a list screen with an untyped item list and an integer result holder. The page starts in
 * the Empty state.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;

import java.util.ArrayList;

public final class ListViewModel extends PageViewModel {
    /**
     * A raw ArrayList, so nothing checks the element type at compile time.
     */
    public final ArrayList items = new ArrayList();
    public final MutableLiveData<Integer> resultData = new MutableLiveData<>();

    public ListViewModel() {
        setPageState(PageState.Empty);
    }
}
