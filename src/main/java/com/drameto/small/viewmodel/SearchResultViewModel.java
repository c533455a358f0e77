/*
 * Builds tool search results once, when the view model is created. The keyword comes from the
 * intent, and the model keeps each registered tool whose title or subtitle contains it. It then
 * sets the page state from whether any matched and publishes the list.
 */
package com.drameto.small.viewmodel;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;
import com.drameto.small.entity.ToolEntity;
import com.drameto.small.utils.ToolRegistry;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class SearchResultViewModel extends PageViewModel {
    public final MutableLiveData resultData = new MutableLiveData();
    public final MutableLiveData resultsLiveData;

    public SearchResultViewModel(Intent intent) {
        String stringExtra = intent.getStringExtra("search_key");
        // A missing extra becomes the empty string, which every title contains, so every
        // registered tool is returned.
        if (stringExtra == null) stringExtra = "";
        String keyword = stringExtra;
        Iterable iterable = ToolRegistry.tools;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            ToolEntity toolEntity = (ToolEntity) obj;
            // ignoreCase is false, so matching is case-sensitive.
            if (StringsKt.contains(toolEntity.getTitle(), keyword, false) || StringsKt.contains(toolEntity.getSubTitle(), keyword, false)) {
                arrayList.add(obj);
            }
        }
        List list = arrayList;
        // Both this and the setValue below run inside the constructor, so the model must be
        // created on the main thread as LiveData.setValue requires.
        setPageState(list.isEmpty() ? PageState.Empty : PageState.NORMAL);
        this.resultData.setValue(list);
        // The same object as resultData, not a copy, so a value set on either is seen through
        // both.
        this.resultsLiveData = this.resultData;
    }
}
