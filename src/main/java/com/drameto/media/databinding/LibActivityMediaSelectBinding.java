package com.drameto.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of lib_activity_media_select. Field names are the ones MediaSelectActivity uses: view is
 * btn_back, paint is btn_done, point is the root that takes the window insets, drawable is the
 * toolbar.
 */
public final class LibActivityMediaSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageButton view;
    @NonNull
    public final AppCompatImageButton paint;
    @NonNull
    public final ConstraintLayout point;
    @NonNull
    public final LinearLayoutCompat drawable;

    public LibActivityMediaSelectBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageButton view, @NonNull AppCompatImageButton paint, @NonNull ConstraintLayout point, @NonNull LinearLayoutCompat drawable) {
        this.root = root;
        this.view = view;
        this.paint = paint;
        this.point = point;
        this.drawable = drawable;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
