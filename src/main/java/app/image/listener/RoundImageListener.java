/*
 * Seek bar listener for the rounded image screen. Each progress change is stored in the view
 * model, as the corner radius percent for kind 0 or the strength for any other kind. The view
 * model then reprocesses the bitmap.
 */
package app.image.listener;

import app.ui.seekbar.OnProgressChangeListener;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.view.tools.image.RoundImageActivity;
import com.drameto.small.viewmodel.PageImageViewModel;

public final class RoundImageListener implements OnProgressChangeListener {
    public final int kind;
    public final RoundImageActivity activity;

    @Override
    public final void onProgressChanged(int i) {
        SmallBaseActivity smallBaseActivity = this.activity;
        switch (this.kind) {
            case 0: {
                PageImageViewModel pageImageViewModel = (PageImageViewModel) smallBaseActivity.getViewModel();
                // The progress value is stored unchanged; any scaling to a radius happens
                // elsewhere.
                pageImageViewModel.radiusPercent.j(i);
                // Runs after the value is stored, so processing sees the new setting. It runs on
                // every progress change, so a drag triggers many reprocess calls.
                pageImageViewModel.processBitmap();
                return;
            }
            default: {
                PageImageViewModel pageImageViewModel = (PageImageViewModel) smallBaseActivity.getViewModel();
                pageImageViewModel.strength.j(i);
                pageImageViewModel.processBitmap();
                return;
            }
        }
    }

    public RoundImageListener(RoundImageActivity roundImageActivity, int kind) {
        this.kind = kind;
        this.activity = roundImageActivity;
    }
}
