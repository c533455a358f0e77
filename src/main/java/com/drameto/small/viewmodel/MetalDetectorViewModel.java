package com.drameto.small.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.loading.PageViewModel;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

/**
 * Shows a fixed hint with highlighted "*" marks and a text derived from a raw Integer reading.
 * Writing to textLiveData is what updates textHighlight.
 */
public final class MetalDetectorViewModel extends PageViewModel {

    public final MutableLiveData<CharSequence> hintLiveData;
    public final MutableLiveData<Integer> textLiveData;
    public final LiveData<Object> textHighlight;

    public MetalDetectorViewModel() {
        this.hintLiveData = new MutableLiveData<>();
        this.textLiveData = new MutableLiveData<>();
        // ViewStateMapper index 4 turns each Integer into the displayed value. It runs only while
        // textHighlight is observed.
        this.textHighlight = Transformations.map((LiveData) textLiveData, new ViewStateMapper(4));

        // The hint is set once, using setTextHighLight with "*" and the theme error color.
        hintLiveData.setValue(StringToolsKt.setTextHighLight("*", StringToolsKt.getString(R.string.device_metal_detector_hint), com.drameto.basis.R.color.md_theme_error));
    }

}
