/*
 * Offers three letter conversion modes and holds the chosen mode and the conversion result. The
 * first mode is flagged as selected and is also the initial value of selectedMode, so the menu and
 * the holder agree at the start.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class LetterModeViewModel extends PageViewModel {
    public final MutableLiveData<String> resultData = new MutableLiveData<>();
    /**
     * Only mode 101 carries the true flag.
     */
    public final ArrayList<MenuItemEntity> modes = CollectionsKt.arrayListOf(new MenuItemEntity[]{new MenuItemEntity(101, StringToolsKt.getString(R.string.convert_letter_mode_1), true), new MenuItemEntity(102, StringToolsKt.getString(R.string.convert_letter_mode_2), false), new MenuItemEntity(103, StringToolsKt.getString(R.string.convert_letter_mode_3), false)});
    /**
     * Field initializers run in declaration order, so modes must stay declared above this line or
     * get(0) would run on a null list.
     */
    public final MutableLiveData<MenuItemEntity> selectedMode = new MutableLiveData<>(this.modes.get(0));
}
