package com.drameto.small.viewmodel;

import app.binding.FunctionObserver;
import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.small.entity.PageState;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;

/**
 * Image filter page. resultLiveData carries the current (filter source, uri) pair.
 */
public final class ImageFilterViewModel extends PageViewModel {

    public final ArrayList filterItems;
    public final androidx.lifecycle.K_2 selectedFilter;
    public final androidx.lifecycle.K_2 filterSource;
    public final androidx.lifecycle.K_2 uriLiveData;
    public final androidx.lifecycle.J_2 resultLiveData;

    public ImageFilterViewModel() {
        // List order is the menu order. The ids do not follow it: 108 is fourth and 104 is last.
        this.filterItems = kotlin.collections.l_2.a0(new MenuItemEntity[]{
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
        this.selectedFilter = new androidx.lifecycle.K_2(filterItems.get(0));
        // filterSource starts non-null, so the first pair appears as soon as a uri is set.
        this.filterSource = new androidx.lifecycle.K_2(new B0.g_2().p(new T2.a_2(), true));
        this.uriLiveData = new androidx.lifecycle.K_2();
        this.resultLiveData = new androidx.lifecycle.J_2();
        setPageState(PageState.Empty);
        // The menu is hidden on this page from the start.
        menuVisible.j(Boolean.FALSE);

        // Emit the (source, uri) pair whenever either input changes.
        FunctionObserver emitter = new FunctionObserver(new FilterPairEmitter(this, 0), 4);

        // Index 0 reacts to filterSource and index 1 to uriLiveData. Both emit the same pair.
        this.resultLiveData.l(this.filterSource, emitter);
        this.resultLiveData.l(this.uriLiveData, new FunctionObserver(new FilterPairEmitter(this, 1), 4));

    }

}
