package com.drameto.small.viewmodel;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.livedata.LoadingDialogLiveData;
import app.loading.PageViewModel;
import app.ui.ClickHandler;
import com.drameto.small.entity.PageState;
import com.drameto.tools.ThreadTools;

/**
 * Image page that starts Empty with the extra menu hidden. imageUri stays null until assigned.
 */
public final class ImageUriViewModel extends PageViewModel {

    public final MutableLiveData<Object> stateLiveData;
    /**
     * The generated QR code; resultBitmap is the same LiveData under the name the save click reads.
     */
    public final MutableLiveData<Bitmap> qrBitmap = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> resultBitmap = qrBitmap;
    public Uri imageUri;
    public final LoadingDialogLiveData eventHolder;

    public ImageUriViewModel() {
        this.stateLiveData = new MutableLiveData<>();
        this.eventHolder = new LoadingDialogLiveData(null);
        setPageState(PageState.Empty);
        getToastEvent().setValue(Boolean.FALSE);
    }

    /**
     * Encodes the typed text as a QR code on the CPU pool; empty text ends in the input hint.
     */
    public final void tastStringToQRImage(CharSequence content) {
        ThreadTools.INSTANCE.executeToCpu(new MediaWorkTask(this, content == null ? null : content.toString(), 16));
    }

    /**
     * Decodes the QR code in a shared image on the CPU pool; the text arrives on stateLiveData.
     */
    public final void parseQrImage(Uri uri) {
        ThreadTools.INSTANCE.executeToCpu(new MediaWorkTask(this, uri, 14));
    }

    /**
     * Saves the generated QR code, once there is one.
     */
    public final void checkToSaveImage(View view) {
        new ClickHandler(this, 5).onClick(view);
    }

}
