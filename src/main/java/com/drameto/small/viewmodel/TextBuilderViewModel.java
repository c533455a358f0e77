/*
 * Pairs a StringBuilder for assembling text with a LiveData that publishes the text.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;

public final class TextBuilderViewModel extends PageViewModel {
    public final MutableLiveData<String> textData = new MutableLiveData<>();
    public final StringBuilder textBuilder = new StringBuilder();
}
