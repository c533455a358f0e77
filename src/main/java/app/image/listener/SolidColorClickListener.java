/*
 * Click handler for the solid color screen. Kind 0 hands the view model's current result bitmap to
 * a MediaWorkTask run on the IO thread. Any other kind opens the album with request code 1001.
 */
package app.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.view.my.album.AlbumActivity;
import com.drameto.small.view.tools.image.SolidColorActivity;
import com.drameto.small.viewmodel.ColorPickerViewModel;
import com.drameto.small.viewmodel.MediaWorkTask;
import com.drameto.tools.ThreadTools;

import app.navigation.ViewFinder;

public final class SolidColorClickListener implements View.OnClickListener {
    public final int kind;
    public final SolidColorActivity activity;

    @Override
    public final void onClick(View view) {
        SmallBaseActivity smallBaseActivity = this.activity;
        switch (this.kind) {
            case 0:
                // A null result bitmap makes the click do nothing.
                if ((Bitmap) ((ColorPickerViewModel) smallBaseActivity.getViewModel()).resultData.d() != null) {
                    ColorPickerViewModel colorPickerViewModel = (ColorPickerViewModel) smallBaseActivity.getViewModel();
                    // The value is read a second time and checked for null again before use, so
                    // the task only ever receives a non-null bitmap.
                    Bitmap bitmap = (Bitmap) colorPickerViewModel.resultData.d();
                    if (bitmap != null) {
                        // The work is handed to executeToIo, so the click handler returns without
                        // waiting for it.
                        ThreadTools.INSTANCE.executeToIo(new MediaWorkTask(colorPickerViewModel, bitmap, 17));
                        return;
                    }
                    return;
                }
                return;
            default:
                ViewFinder.openAlbum(smallBaseActivity, 1001);
                return;
        }
    }

    public SolidColorClickListener(SolidColorActivity solidColorActivity, int kind) {
        this.kind = kind;
        this.activity = solidColorActivity;
    }
}
