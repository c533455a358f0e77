/*
 * Drives an image rounding screen. loadImage decodes a picked image on the IO pool, with
 * calculateInSampleSize and correctOrientation available to shrink and rotate it. applyEffect
 * reads the radius percentage, strength and colour holders and hands the current bitmap to a
 * RoundBitmapTask on the CPU pool. bitmap and uri are shared mutable state between these calls and
 * the background tasks.
 */
package com.drameto.small.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.loading.PageViewModel;
import com.drameto.small.entity.PageState;
import com.drameto.small.view.tools.image.RoundImageActivity;
import com.drameto.tools.EaseToolHelp;
import com.drameto.tools.ThreadTools;

import app.action.ActionDispatcher2;
import app.ui.ClickHandler;
import kotlin.Pair;

public final class PageImageViewModel extends PageViewModel {
    public Bitmap bitmap;
    public Uri uri;
    public final int highlightColor;
    public final MutableLiveData<Integer> radiusPercent;
    public final MutableLiveData<Integer> strength;
    public final MutableLiveData<Integer> colorValue;
    public final MutableLiveData<Bitmap> loading;

    public PageImageViewModel() {
        Integer zero = 0;
        // Opaque red from Color.argb. It is also the starting value of colorValue and the fallback
        // when colorValue is null.
        highlightColor = Color.argb(255, 255, 0, 0);
        radiusPercent = new MutableLiveData<>(zero);
        strength = new MutableLiveData<>(zero);
        colorValue = new MutableLiveData<>(Integer.valueOf(highlightColor));
        loading = new MutableLiveData<>();
        setPageState(PageState.Empty);
        // The page starts Empty, with the dialog event set to false.
        getDialogEvent().setValue(Boolean.FALSE);
    }

    /**
     * Returns the largest power of two that keeps both the decoded height and width at or above
     * the requested size. For example, a 4000x3000 image with reqHeight 1000 and reqWidth 800
     * gives halves of 2000 and 1500. At 2 they become 1000 and 750, and 750 < 800 stops the loop,
     * so the result is 2.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        Pair<Integer, Integer> size = new Pair<>(options.outHeight, options.outWidth);
        int inSampleSize = 1;
        int height = ((Number) size.component1()).intValue();
        int width = ((Number) size.component2()).intValue();
        // An image already within the requested size on both sides is decoded at full scale (1).
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Testing the half sizes means a doubling is taken only if the result still meets both
            // requested sizes.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
            return inSampleSize;
        }
        return 1;
    }

    // Rotates the bitmap according to the EXIF orientation of the source image.
    public final Bitmap correctOrientation(Context context, Bitmap bitmap, Uri uri) {
        // Any Exception while opening or reading the image falls through to the outer catch, which
        // returns the bitmap unchanged.
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            // A null descriptor from the resolver also leaves the bitmap unrotated.
            if (parcelFileDescriptor == null) return bitmap;
            Bitmap bitmapCreateBitmap = null;
            try {
                // A missing tag reads as 0. EXIF orientations 3, 6 and 8 are the pure 180°, 90°
                // and 270° rotations.
                int orientation = new ExifInterface(parcelFileDescriptor.getFileDescriptor()).getAttributeInt("Orientation", 0);
                Matrix matrix = new Matrix();
                boolean rotate = true;
                switch (orientation) {
                    case 3: matrix.postRotate(180.0f); break;
                    case 6: matrix.postRotate(90.0f); break;
                    case 8: matrix.postRotate(270.0f); break;
                    // Other orientations, including mirrored ones, are left as they are.
                    default: rotate = false; break;
                }
                if (rotate) {
                    // Makes a new filtered bitmap only when a rotation is needed; otherwise the
                    // input bitmap is returned as is.
                    bitmapCreateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            } catch (Throwable th) {
                // Closes the descriptor before the failure propagates, and attaches any close
                // error to the original throwable as suppressed.
                try {
                    throw th;
                } catch (Throwable rethrown) {
                    try { parcelFileDescriptor.close(); } catch (Throwable closeError) { th.addSuppressed(closeError); }
                    throw rethrown;
                }
            }
            // Reached only on success; the failure path closes the descriptor itself, so it is
            // never closed twice.
            parcelFileDescriptor.close();
            return bitmapCreateBitmap != null ? bitmapCreateBitmap : bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    public final void applyEffect() {
        // Copied to a local so the null check and the task both see the same bitmap, even if the
        // field is replaced meanwhile.
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            // The largest usable radius is half the shorter side.
            float maxRadius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2.0F;
            Integer radius = radiusPercent.getValue();
            // The radius holder is a percentage of that maximum. For example, a 400x300 bitmap
            // gives a maximum of 150, and 50% gives 75. A null value counts as 0.
            float radiusValue = (radius != null ? radius.intValue() : 0) / 100.0F * maxRadius;
            Integer strengthInt = strength.getValue();
            float strengthValue = strengthInt != null ? strengthInt.intValue() : 0;
            Integer color = colorValue.getValue();
            // If colorValue is null, the colour falls back to highlightColor.
            int colorInt = color != null ? color.intValue() : this.highlightColor;
            // Runs on the CPU pool with values captured now, so later changes to the holders
            // affect only the next call.
            ThreadTools.INSTANCE.executeToCpu(new RoundBitmapTask(this, bitmap, radiusValue, strengthValue, colorInt));
        }
    }

    /**
     * Redraws the preview with the current settings (the name the screen and LoadImageTask use).
     */
    public final void processBitmap() {
        applyEffect();
    }

    /**
     * Decodes a newly picked image, sampled down to the screen size, with its EXIF rotation. The
     * same uri again is ignored.
     */
    public final void loadImage(Uri uri) {
        // A null uri or the uri already loaded does nothing. The field is set before the task is
        // queued, so a second call with the same uri is ignored even while the first load is still
        // running.
        if (uri != null && !uri.equals(this.uri)) {
            this.uri = uri;
            // The screen's pixel width and height are passed as the target size for the load.
            DisplayMetrics metrics = EaseToolHelp.INSTANCE.getContext().getResources().getDisplayMetrics();
            ThreadTools.INSTANCE.executeToIo(new LoadImageTask(this, uri, metrics.widthPixels, metrics.heightPixels, 0));
        }
    }

    /**
     * Opens the stroke colour picker, starting from the current stroke colour.
     */
    public final void onPickColor(RoundImageActivity activity) {
        // Delegates to ActionDispatcher2 with selector 11 on the given activity.
        new ActionDispatcher2(activity, 11).invoke();
    }

    /**
     * Saves the full-size rounded image once an image is loaded.
     */
    public final void imageToSave(View view) {
        // Delegates to ClickHandler with selector 6, passing the clicked view along.
        new ClickHandler(this, 6).onClick(view);
    }
}
