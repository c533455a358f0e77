package com.drameto.small.viewmodel;

import androidx.lifecycle.K_2;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;

import kotlin.collections.l_2;

public final class DecimalModeViewModel extends PageViewModel {
    /**
     * Ids 1001 to 1003 follow menu order. No mode is flagged, and selectedMode starts with no
     * value.
     */
    public final ArrayList<MenuItemEntity> modes = l_2.a0(new MenuItemEntity[]{new MenuItemEntity(1001, StringToolsKt.getString(R.string.convert_decimal_mode_1), false), new MenuItemEntity(1002, StringToolsKt.getString(R.string.convert_decimal_mode_2), false), new MenuItemEntity(1003, StringToolsKt.getString(R.string.convert_decimal_mode_3), false)});
    public final K_2 selectedMode = new K_2();
    public final K_2 resultData = new K_2();
}
