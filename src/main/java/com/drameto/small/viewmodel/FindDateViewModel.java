/*
 * Holds the state of a two-mode date finder. The selected mode drives a title and a subtitle
 * through ViewStateMapper 1 and 2, and the chosen date starts as today. Several LiveData fields
 * are second names for the same object, so writes through one name are seen through the other.
 */
package com.drameto.small.viewmodel;

import android.text.SpannableString;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.EaseDateTimeEntity;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class FindDateViewModel extends PageViewModel {

    public final ArrayList<MenuItemEntity> menuItems;
    public final MutableLiveData<MenuItemEntity> selectedMode;
    public final MutableLiveData<MenuItemEntity> modeLiveData;
    public final LiveData<Integer> titleLiveData;
    public final LiveData<Integer> subtitleLiveData;
    public final MutableLiveData<EaseDateTimeEntity> todayLiveData;
    public final MutableLiveData<EaseDateTimeEntity> dateLiveData;
    public final MutableLiveData<EaseDateTimeEntity> resultLiveData;
    public final MutableLiveData<EaseDateTimeEntity> resultFlow;
    public final MutableLiveData<SpannableString> clickLiveData;
    public final MutableLiveData<SpannableString> clickFlow;

    public FindDateViewModel() {
        // Mode ids are 101 and 102. Only the first item is flagged true, which matches the initial
        // selection below.
        this.menuItems = CollectionsKt.arrayListOf(new MenuItemEntity[]{
                new MenuItemEntity(101, StringToolsKt.getString(R.string.find_date_mode_1), true),
                new MenuItemEntity(102, StringToolsKt.getString(R.string.find_date_mode_2), false)
        });
        // The mode starts at menuItems.get(0), so the title and subtitle have a value as soon as
        // they are observed.
        this.selectedMode = new MutableLiveData<>(menuItems.get(0));
        // This is the same LiveData as selectedMode.
        this.modeLiveData = selectedMode;
        // The title and subtitle are recomputed whenever the mode changes, and only while someone
        // observes them.
        this.titleLiveData = Transformations.map((LiveData) modeLiveData, new ViewStateMapper(1));
        this.subtitleLiveData = Transformations.map((LiveData) modeLiveData, new ViewStateMapper(2));
        this.todayLiveData = new MutableLiveData<>(EaseDateTimeEntity.Companion.getToday());
        // This is the same object as todayLiveData, so setting a new date also changes what
        // todayLiveData reports.
        this.dateLiveData = todayLiveData;
        this.resultLiveData = new MutableLiveData<>();
        // resultFlow and clickFlow below are second names for resultLiveData and clickLiveData.
        // They start empty.
        this.resultFlow = resultLiveData;
        this.clickLiveData = new MutableLiveData<>();
        this.clickFlow = clickLiveData;
    }

}
