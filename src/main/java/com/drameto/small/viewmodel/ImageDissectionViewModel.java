/*
 * Holds the split-type choice, the source image uri and the resulting bitmaps for an
 * image-splitting page. It starts in the Empty state with no image.
 */
package com.drameto.small.viewmodel;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.small.entity.PageState;
import com.drameto.tools.StringToolsKt;

import java.util.ArrayList;
import java.util.List;

public final class ImageDissectionViewModel extends PageViewModel {

    public final ArrayList<MenuItemEntity> typeOptions;
    public final MutableLiveData<MenuItemEntity> selectedOption;
    /**
     * This is null until an image is assigned, and nothing in this class sets it.
     */
    public Uri imageUri;
    public final MutableLiveData<List<Bitmap>> resultLiveData;

    public ImageDissectionViewModel() {
        // The option ids are 3 and 2, in that display order. Only the first is flagged true.
        typeOptions = kotlin.collections.CollectionsKt.arrayListOf(new MenuItemEntity[]{
                new MenuItemEntity(3, StringToolsKt.getString(R.string.image_dissection_type_1), true),
                new MenuItemEntity(2, StringToolsKt.getString(R.string.image_dissection_type_2), false)
        });
        // The initial selection is the first option, matching its true flag.
        this.selectedOption = new MutableLiveData<>(typeOptions.get(0));
        this.resultLiveData = new MutableLiveData<>();
        setPageState(PageState.Empty);
    }

}
