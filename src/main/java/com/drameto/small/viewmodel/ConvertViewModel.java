package com.drameto.small.viewmodel;

import androidx.lifecycle.K_2;

import app.loading.PageViewModel;

/**
 * Holds the content, error, state and title for the convert page.
 */
public final class ConvertViewModel extends PageViewModel {
    public final K_2 contentData = new K_2();
    public final K_2 errorData = new K_2();
    public final K_2 stateData = new K_2();
    public final K_2 titleData = new K_2();
}
