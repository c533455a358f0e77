/*
 * Holds the filter list, the chosen filter options and the picked image uri. It merges the options
 * and the uri into resultLiveData with a MediatorLiveData fed by two FilterPairEmitter observers.
 * The pair is emitted only when both values are present. The dialog event also works as the save
 * action's visibility flag and starts as false.
 */
package com.drameto.small.viewmodel;

import android.net.Uri;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.FunctionObserver;
import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.small.entity.PageState;
import com.drameto.tools.StringToolsKt;
import com.bumptech.glide.request.RequestOptions;
import filters.FilterOptions;
import kotlin.Pair;

import java.util.ArrayList;

public final class ImageFilterViewModel extends PageViewModel {

    /**
     * The ids are not in display order, so code must look items up by id rather than by position.
     * For example, id 108 is the fourth item.
     */
    public final ArrayList<MenuItemEntity> filterItems;
    public final MutableLiveData<MenuItemEntity> selectedFilter;
    public final MutableLiveData<RequestOptions> filterSource;
    public final MutableLiveData<Uri> uriLiveData;
    public final MediatorLiveData<Pair<RequestOptions, Uri>> resultLiveData;
    /**
     * Set once an image is picked; it is the save action's visibility flag (title action 1).
     */
    public final MutableLiveData<Object> loadingFlag = getDialogEvent();

    public ImageFilterViewModel() {
        this.filterItems = kotlin.collections.CollectionsKt.arrayListOf(new MenuItemEntity[]{
                new MenuItemEntity(101, StringToolsKt.getString(R.string.image_filter_1), true),
                new MenuItemEntity(102, StringToolsKt.getString(R.string.image_filter_2), false),
                new MenuItemEntity(103, StringToolsKt.getString(R.string.image_filter_3), false),
                new MenuItemEntity(108, StringToolsKt.getString(R.string.image_filter_4), false),
                new MenuItemEntity(105, StringToolsKt.getString(R.string.image_filter_8), false),
                new MenuItemEntity(109, StringToolsKt.getString(R.string.image_filter_9), false),
                new MenuItemEntity(110, StringToolsKt.getString(R.string.image_filter_10), false),
                new MenuItemEntity(106, StringToolsKt.getString(R.string.image_filter_5), false),
                new MenuItemEntity(107, StringToolsKt.getString(R.string.image_filter_6), false),
                new MenuItemEntity(104, StringToolsKt.getString(R.string.image_filter_7), false)
        });
        // The first filter starts as the selection, matching its true flag.
        this.selectedFilter = new MutableLiveData<>(filterItems.get(0));
        // Because filterSource starts non-null, the first pair appears as soon as a uri is set.
        this.filterSource = new MutableLiveData<>(new RequestOptions().transform(new FilterOptions()));
        this.uriLiveData = new MutableLiveData<>();
        this.resultLiveData = new MediatorLiveData<>();
        setPageState(PageState.Empty);
        getDialogEvent().setValue(Boolean.FALSE);

        // Emit the (source, uri) pair whenever either input changes.
        FunctionObserver emitter = new FunctionObserver(new FilterPairEmitter(this, 0), 4);

        // Each source change runs its emitter, but a MediatorLiveData forwards changes only while
        // it has an active observer.
        this.resultLiveData.addSource(this.filterSource, emitter);
        // Picking an image sets uriLiveData, which triggers index 1. That branch emits (current
        // options, uri).
        this.resultLiveData.addSource(this.uriLiveData, new FunctionObserver(new FilterPairEmitter(this, 1), 4));

    }

}
