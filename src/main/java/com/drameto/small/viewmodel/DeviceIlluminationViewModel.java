package com.drameto.small.viewmodel;

import app.loading.PageViewModel;
import com.drameto.small.R;
import com.drameto.tools.StringToolsKt;

/**
 * Illumination page with a fixed hint and a text whose highlighted form is derived from it.
 */
public final class DeviceIlluminationViewModel extends PageViewModel {

    public final androidx.lifecycle.K_2 hintLiveData;
    public final androidx.lifecycle.K_2 textLiveData;
    public final androidx.lifecycle.J_2 textHighlight;

    public DeviceIlluminationViewModel() {
        this.hintLiveData = new androidx.lifecycle.K_2();
        this.textLiveData = new androidx.lifecycle.K_2();
        // textHighlight uses ViewStateMapper case 3 on textLiveData.
        this.textHighlight = androidx.lifecycle.m_2.i(textLiveData, new ViewStateMapper(3));
        // The hint is set once here, with "*" in the theme's error colour.
        hintLiveData.j(StringToolsKt.setTextHighLight("*", StringToolsKt.getString(R.string.device_illumination_2), com.drameto.basis.R.color.md_theme_error));
    }

}
