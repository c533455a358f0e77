package com.drameto.small.viewmodel;

import androidx.lifecycle.J_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.m_2;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;

import kotlin.collections.l_2;
import mapping.MapFunction;

public final class CharacterViewModel extends PageViewModel {
    /**
     * The pools hold 26 lowercase letters, 26 uppercase letters and 10 digits, 62 characters in
     * all.
     */
    public final ArrayList<Character> lowercaseChars = l_2.c0(new Character[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'});
    public final ArrayList<Character> uppercaseChars = l_2.c0(new Character[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'});
    public final ArrayList<Character> digitChars = l_2.c0(new Character[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'});
    public final StringBuilder builder = new StringBuilder();
    public final K_2 resultData = new K_2();
    public final K_2 trigger = new K_2();
    // Derived from the trigger data
    public final J_2 resultLiveData = m_2.i(this.trigger, new MapFunction(this, 25));
    /**
     * Ids 101 to 103 follow menu order. No mode starts flagged.
     */
    public final ArrayList<MenuItemEntity> modes = l_2.a0(new MenuItemEntity[]{new MenuItemEntity(101, StringToolsKt.getString(R.string.create_mode_1), false), new MenuItemEntity(102, StringToolsKt.getString(R.string.create_mode_2), false), new MenuItemEntity(103, StringToolsKt.getString(R.string.create_mode_3), false)});
}
