package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.EaseDateTimeEntity;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;

/**
 * Date-finding page with two modes, 101 and 102.
 */
public final class FindDateViewModel extends PageViewModel {

    public final ArrayList menuItems;
    public final androidx.lifecycle.K_2 selectedMode;
    public final androidx.lifecycle.K_2 modeLiveData;
    public final androidx.lifecycle.J_2 titleLiveData;
    public final androidx.lifecycle.J_2 subtitleLiveData;
    public final androidx.lifecycle.K_2 todayLiveData;
    public final androidx.lifecycle.K_2 dateLiveData;
    public final androidx.lifecycle.K_2 resultLiveData;
    public final androidx.lifecycle.K_2 resultFlow;
    public final androidx.lifecycle.K_2 clickLiveData;
    public final androidx.lifecycle.K_2 clickFlow;

    public FindDateViewModel() {
        // The first item is the one flagged true, which matches the initial value of selectedMode.
        this.menuItems = kotlin.collections.l_2.a0(new MenuItemEntity[]{
                new MenuItemEntity(101, StringToolsKt.getString(R.string.find_date_mode_1), true),
                new MenuItemEntity(102, StringToolsKt.getString(R.string.find_date_mode_2), false)
        });
        this.selectedMode = new androidx.lifecycle.K_2(menuItems.get(0));
        // modeLiveData is the same object as selectedMode, so the title and subtitle follow any
        // change to the selection.
        this.modeLiveData = selectedMode;
        // The title and subtitle use ViewStateMapper cases 1 and 2.
        this.titleLiveData = androidx.lifecycle.m_2.i(modeLiveData, new ViewStateMapper(1));
        this.subtitleLiveData = androidx.lifecycle.m_2.i(modeLiveData, new ViewStateMapper(2));
        this.todayLiveData = new androidx.lifecycle.K_2(EaseDateTimeEntity.Companion.getToday());
        // dateLiveData and todayLiveData are one object, so setting a date replaces the value read
        // as today.
        this.dateLiveData = todayLiveData;
        this.resultLiveData = new androidx.lifecycle.K_2();
        // resultFlow and clickFlow are the same objects as resultLiveData and clickLiveData, not
        // copies.
        this.resultFlow = resultLiveData;
        this.clickLiveData = new androidx.lifecycle.K_2();
        this.clickFlow = clickLiveData;
    }

}
