/*
 * Holds the images picked for compression and passes the ones not yet compressed to
 * launchCompress. An empty result shows an error message instead. The repository and the two
 * LoadingDialogLiveData fields are created once with the ViewModel.
 */
package com.drameto.small.viewmodel;

import app.entity.file.ImageCompressEntity;
import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;
import com.drameto.small.R;
import com.drameto.small.entity.PageState;
import com.drameto.small.repo.ImageCompressRepo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ImageReduceViewModel extends PageViewModel {
    /**
     * This is a raw list. openCompress casts each element to ImageCompressEntity, so any other
     * element type throws ClassCastException.
     */
    public final ArrayList items;
    public final ImageCompressRepo repository;
    public final LoadingDialogLiveData openEvent;
    public final LoadingDialogLiveData resultEvent;

    public ImageReduceViewModel() {
        this.items = new ArrayList();
        this.repository = new ImageCompressRepo();
        this.openEvent = new LoadingDialogLiveData(null);
        this.resultEvent = new LoadingDialogLiveData(null);
        setPageState(PageState.Empty);
    }

    public final void openCompress() {
        ArrayList items = this.items;
        Collection filtered = new ArrayList();
        Iterator iterator = items.iterator();

        // Only items that have not been compressed yet are processed.
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ImageCompressEntity it = (ImageCompressEntity) element;
            // Already compressed items are dropped. For example, with four items of which one is
            // compressed, three are passed on.
            if (!it.isCompress()) {
                filtered.add(element);
            }
        }

        List filteredItems = (List) filtered;
        boolean isEmpty = filteredItems.isEmpty();
        // This is reached when the list is empty or when every item is compressed. The page state
        // is not changed in either case.
        if (isEmpty) {
            this.showMessage(R.string.round_image_error);
        } else {
            // The filtered list is a new ArrayList, so later changes to items do not affect it.
            OpenCompressActionKt.launchCompress(this, filteredItems);
        }
    }
}
