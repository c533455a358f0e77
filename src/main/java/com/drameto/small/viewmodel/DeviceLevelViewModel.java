/*
 * Shows one fixed hint string, in which "*" is passed to setTextHighLight with the theme error
 * color. The hint is set once, in the constructor.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

public final class DeviceLevelViewModel extends PageViewModel {

    public final MutableLiveData<CharSequence> hintLiveData;

    public DeviceLevelViewModel() {
        this.hintLiveData = new MutableLiveData<>();
        hintLiveData.setValue(StringToolsKt.setTextHighLight("*", StringToolsKt.getString(R.string.device_level_hint), com.drameto.basis.R.color.md_theme_error));
    }

}
