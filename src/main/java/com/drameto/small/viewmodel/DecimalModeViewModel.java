/*
 * Offers three decimal conversion modes (ids 1001 to 1003) and holds the mode the user picks
 * together with the conversion result. No mode is flagged or selected at the start.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class DecimalModeViewModel extends PageViewModel {
    /**
     * The ids start at 1001, unlike the 101-based ids in the letter and vibrate menus.
     */
    public final ArrayList<MenuItemEntity> modes = CollectionsKt.arrayListOf(new MenuItemEntity[]{new MenuItemEntity(1001, StringToolsKt.getString(R.string.convert_decimal_mode_1), false), new MenuItemEntity(1002, StringToolsKt.getString(R.string.convert_decimal_mode_2), false), new MenuItemEntity(1003, StringToolsKt.getString(R.string.convert_decimal_mode_3), false)});
    /**
     * Null until the user chooses a mode, so readers must allow for an empty selection.
     */
    public final MutableLiveData<MenuItemEntity> selectedMode = new MutableLiveData<>();
    public final MutableLiveData<String> resultData = new MutableLiveData<>();
}
