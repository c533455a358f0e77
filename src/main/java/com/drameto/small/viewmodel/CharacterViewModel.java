/*
 * Holds the state for a character-generation screen: three fixed character pools, a shared
 * StringBuilder for assembling output, and a menu of three creation modes. A new list of menu
 * items posted to trigger produces a new string on resultLiveData.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;

import java.util.List;

import app.action.ActionDispatcher;
import kotlin.collections.CollectionsKt;

public final class CharacterViewModel extends PageViewModel {
    /**
     * Character pools in ascending order: 26 lowercase letters, 26 uppercase letters and 10
     * digits. They are mutable ArrayLists, so a caller can reorder or edit them in place.
     */
    public final ArrayList<Character> lowercaseChars = CollectionsKt.arrayListOf(new Character[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'});
    public final ArrayList<Character> uppercaseChars = CollectionsKt.arrayListOf(new Character[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'});
    public final ArrayList<Character> digitChars = CollectionsKt.arrayListOf(new Character[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'});
    /**
     * A single builder that lives as long as the view model, so any text left in it stays until a
     * caller clears it.
     */
    public final StringBuilder builder = new StringBuilder();
    public final MutableLiveData<String> resultData = new MutableLiveData<>();
    public final MutableLiveData<List<MenuItemEntity>> trigger = new MutableLiveData<>();
    // Derived from the trigger data
    public final LiveData<String> resultLiveData = Transformations.map((LiveData) this.trigger, new ActionDispatcher(this, 25));
    /**
     * Mode ids 101 to 103, with no mode flagged as selected at the start.
     */
    public final ArrayList<MenuItemEntity> modes = CollectionsKt.arrayListOf(new MenuItemEntity[]{new MenuItemEntity(101, StringToolsKt.getString(R.string.create_mode_1), false), new MenuItemEntity(102, StringToolsKt.getString(R.string.create_mode_2), false), new MenuItemEntity(103, StringToolsKt.getString(R.string.create_mode_3), false)});
}
