/*
 * One click listener class shared by the clipping and select screens. The index self picks the
 * action, and the stored activity is cast to the screen type that index expects. Index 0 goes
 * back, index 1 starts the crop, and any other index goes back on the select screen.
 */
package com.drameto.media.view;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import callback.CropCallback;

import com.yalantis.ucrop.UCropFragment;

/**
 * 按序号处理剪裁页和选择页的点击
 */
public final class MediaActionClickListener implements View.OnClickListener {

    /**
     * Indexes 0 and 1 need a MediaClippingActivity and all other indexes need a
     * MediaSelectActivity; passing any other activity makes the cast throw ClassCastException.
     */
    public final int self;
    public final AppCompatActivity argument;

    public MediaActionClickListener(AppCompatActivity activity, int i) {
        this.self = i;
        this.argument = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = this.argument;
        switch (this.self) {
            case 0:
                ((MediaClippingActivity) activity).onBackPressed();
                break;
            case 1:
                UCropFragment uCropFragment = ((MediaClippingActivity) activity).cropFragment;
                // A click does nothing while the activity's crop fragment is still null.
                if (uCropFragment != null) {
                    uCropFragment.t.setClickable(true);
                    uCropFragment.b.getClass();
                    uCropFragment.i.g(uCropFragment.u, uCropFragment.v, new CropCallback(uCropFragment, 3));
                    break;
                }
                break;
            default:
                ((MediaSelectActivity) activity).onBackPressed();
                break;
        }
    }
}
