package com.drameto.small.viewmodel;

import android.net.Uri;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.small.entity.PageState;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;

/**
 * Image dissection page with two type options. The page starts Empty and imageUri stays null until
 * it is assigned.
 */
public final class ImageDissectionViewModel extends PageViewModel {

    public final ArrayList typeOptions;
    public final androidx.lifecycle.K_2 selectedOption;
    public Uri imageUri;
    public final androidx.lifecycle.K_2 resultLiveData;

    public ImageDissectionViewModel() {
        // The option ids are 3 then 2. The first entry is flagged true, so it is the initial
        // selection.
        typeOptions = kotlin.collections.l_2.a0(new MenuItemEntity[]{
                new MenuItemEntity(3, StringToolsKt.getString(R.string.image_dissection_type_1), true),
                new MenuItemEntity(2, StringToolsKt.getString(R.string.image_dissection_type_2), false)
        });
        this.selectedOption = new androidx.lifecycle.K_2(typeOptions.get(0));
        this.resultLiveData = new androidx.lifecycle.K_2();
        setPageState(PageState.Empty);
    }

}
