/*
 * On a long press, reads the wallpaper bitmap currently held by the view model. If there is one,
 * it queues a MediaWorkTask with the model, the bitmap and code 21 on the IO executor.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.drameto.small.view.tools.device.WallpaperActivity;
import com.drameto.small.viewmodel.WallpaperViewModel;
import com.drameto.small.viewmodel.MediaWorkTask;
import com.drameto.tools.ThreadTools;

public final class WallpaperLongClickListener implements View.OnLongClickListener {
    public final WallpaperViewModel viewModel;

    public WallpaperLongClickListener(WallpaperViewModel wallpaperViewModel) {
        this.viewModel = wallpaperViewModel;
    }

    @Override
    public final boolean onLongClick(View view) {
        WallpaperViewModel viewModel = this.viewModel;
        Bitmap bitmap = (Bitmap)viewModel.getWallpaperState().getValue();
        // Returning true consumes the long press. When no bitmap is loaded, false lets the view
        // handle the press in its usual way.
        if (bitmap != null) {
            ThreadTools.INSTANCE.executeToIo(new MediaWorkTask(viewModel, bitmap, 21));
            return true;
        }
        return false;
    }
}
