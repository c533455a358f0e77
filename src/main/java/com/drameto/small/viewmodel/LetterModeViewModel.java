package com.drameto.small.viewmodel;

import androidx.lifecycle.K_2;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;

import kotlin.collections.l_2;

public final class LetterModeViewModel extends PageViewModel {
    public final K_2 resultData = new K_2();
    /**
     * Ids 101 to 103 follow menu order. The first mode is flagged true, and selectedMode starts on
     * it, so keep the two in step.
     */
    public final ArrayList<MenuItemEntity> modes = l_2.a0(new MenuItemEntity[]{new MenuItemEntity(101, StringToolsKt.getString(R.string.convert_letter_mode_1), true), new MenuItemEntity(102, StringToolsKt.getString(R.string.convert_letter_mode_2), false), new MenuItemEntity(103, StringToolsKt.getString(R.string.convert_letter_mode_3), false)});
    /**
     * Must stay below modes because initializers run top to bottom. Placed earlier, modes would
     * still be null.
     */
    public final K_2 selectedMode = new K_2(this.modes.get(0));
}
