/*
 * Gives a conversion screen four independent string holders for content, error, state and title;
 * each stays null until something sets it.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;

public final class ConvertViewModel extends PageViewModel {
    public final MutableLiveData<String> contentData = new MutableLiveData<>();
    public final MutableLiveData<String> errorData = new MutableLiveData<>();
    public final MutableLiveData<String> stateData = new MutableLiveData<>();
    public final MutableLiveData<String> titleData = new MutableLiveData<>();
}
