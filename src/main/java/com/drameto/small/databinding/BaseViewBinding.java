/*
 * Binds the base_view layout. inflate builds the view tree without a parent and passes it to bind,
 * which finds the seven child views by id and hands them, with the root, to the private
 * constructor. Because the constructor is private, bind is the only way to get an instance. It
 * either returns a binding with every field set or throws.
 */
package com.drameto.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drameto.small.R;
import com.drameto.small.custom.SmallTextView;

/**
 * 页面外壳 base_view：标题栏（返回、标题、三个操作按钮）与承载子页面的 fl_room。
 */
public final class BaseViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final AppCompatImageButton btnTitleAction1;
    @NonNull
    public final AppCompatImageButton btnTitleAction2;
    @NonNull
    public final AppCompatImageButton btnTitleAction3;
    @NonNull
    public final AppCompatImageButton btnTitleBack;
    @NonNull
    public final FrameLayout flRoom;
    @NonNull
    public final LinearLayoutCompat llTitleRoom;
    @NonNull
    public final SmallTextView tvTitleText;

    private BaseViewBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageButton btnTitleAction1,
            @NonNull AppCompatImageButton btnTitleAction2, @NonNull AppCompatImageButton btnTitleAction3,
            @NonNull AppCompatImageButton btnTitleBack, @NonNull FrameLayout flRoom,
            @NonNull LinearLayoutCompat llTitleRoom, @NonNull SmallTextView tvTitleText) {
        this.root = root;
        this.btnTitleAction1 = btnTitleAction1;
        this.btnTitleAction2 = btnTitleAction2;
        this.btnTitleAction3 = btnTitleAction3;
        this.btnTitleBack = btnTitleBack;
        this.flRoom = flRoom;
        this.llTitleRoom = llTitleRoom;
        this.tvTitleText = tvTitleText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static BaseViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree is not attached anywhere, so the
        // caller must add getRoot to its own container.
        return bind(inflater.inflate(R.layout.base_view, null, false));
    }

    /**
     * Each view is looked up in turn; the first one missing is named in the exception.
     */
    @NonNull
    public static BaseViewBinding bind(@NonNull View view) {
        // This array and the casts in the return share one order. To add a view, put its id here
        // and its cast at the same index below.
        int[] ids = {R.id.btn_title_action_1, R.id.btn_title_action_2, R.id.btn_title_action_3,
                R.id.btn_title_back, R.id.fl_room, R.id.ll_title_room, R.id.tv_title_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the view's descendants, so the root itself is not in ids
            // and is cast directly instead.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast assumes the class that the layout declares for that id. A view of another
        // class throws ClassCastException here.
        return new BaseViewBinding((LinearLayoutCompat) view, (AppCompatImageButton) views[0],
                (AppCompatImageButton) views[1], (AppCompatImageButton) views[2], (AppCompatImageButton) views[3],
                (FrameLayout) views[4], (LinearLayoutCompat) views[5], (SmallTextView) views[6]);
    }
}
