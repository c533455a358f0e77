package com.drameto.small.viewmodel;

import androidx.lifecycle.K_2;

import app.loading.PageViewModel;

/**
 * Keeps a text buffer next to textData. Neither is filled here.
 */
public final class TextBuilderViewModel extends PageViewModel {
    public final K_2 textData = new K_2();
    public final StringBuilder textBuilder = new StringBuilder();
}
