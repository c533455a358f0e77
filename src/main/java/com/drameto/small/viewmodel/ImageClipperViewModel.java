/*
 * Tracks the images picked for cutting and opens the clipper only for those not yet cut.
 * openClipper filters selectedItems, shows a toast when nothing is left, and otherwise sets
 * Loading before handing the list to launchClipper. The two LoadingDialogLiveData fields carry
 * one-time events for opening and for results.
 */
package com.drameto.small.viewmodel;

import app.entity.file.ImageCutEntity;
import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;
import com.drameto.small.R;
import com.drameto.small.entity.PageState;
import com.drameto.small.repo.ImageCutRepo;

import java.util.ArrayList;

public final class ImageClipperViewModel extends PageViewModel {

    public final ImageCutRepo repository;
    /**
     * This is a raw list. openClipper casts each element to ImageCutEntity, so any other element
     * type throws ClassCastException.
     */
    public final ArrayList selectedItems;
    public final LoadingDialogLiveData openEvent;
    public final LoadingDialogLiveData resultEvent;

    public ImageClipperViewModel() {
        this.repository = new ImageCutRepo();
        this.selectedItems = new ArrayList();
        this.openEvent = new LoadingDialogLiveData(null);
        this.resultEvent = new LoadingDialogLiveData(null);
        setPageState(PageState.Empty);
    }

    public final void openClipper() {
        ArrayList selected = this.selectedItems;
        ArrayList targets = new ArrayList();
        // Only items that have not been cut yet are opened.
        for (Object item : selected) {
            // An item already cut is skipped. For example, with three selected items of which two
            // are cut, only one is opened.
            if (!((ImageCutEntity) item).isCut()) {
                targets.add(item);
            }
        }
        // An empty selection, or one where every item is cut, ends here without a change of page
        // state.
        if (targets.isEmpty()) {
            showMessage(R.string.toast_action_unavailable);
        } else {
            // The Loading state is set before launchClipper is called, so the page shows progress
            // while the clipper starts.
            setPageState(PageState.Loading);
            ImageClipperOpenTaskKt.launchClipper(this, targets);
        }
    }

}
