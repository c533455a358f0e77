package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

/**
 * Level page whose only field is the hint, set once here with "*" in the theme's error colour.
 */
public final class DeviceLevelViewModel extends PageViewModel {

    public final androidx.lifecycle.K_2 hintLiveData;

    public DeviceLevelViewModel() {
        this.hintLiveData = new androidx.lifecycle.K_2();
        hintLiveData.j(StringToolsKt.setTextHighLight("*", StringToolsKt.getString(R.string.device_level_hint), com.drameto.basis.R.color.md_theme_error));
    }

}
