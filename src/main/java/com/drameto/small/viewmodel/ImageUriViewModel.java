package com.drameto.small.viewmodel;

import android.net.Uri;

import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;

/**
 * Image page that starts Empty with the extra menu hidden. imageUri stays null until assigned.
 */
public final class ImageUriViewModel extends PageViewModel {

    public final androidx.lifecycle.K_2 stateLiveData;
    public Uri imageUri;
    public final LoadingDialogLiveData eventHolder;

    public ImageUriViewModel() {
        this.stateLiveData = new androidx.lifecycle.K_2();
        this.eventHolder = new LoadingDialogLiveData(null);
        setPageState(PageState.Empty);
        extraMenuVisible.j(Boolean.FALSE);
    }

}
