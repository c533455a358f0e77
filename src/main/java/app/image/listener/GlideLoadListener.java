package app.image.listener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.drameto.small.entity.PageState;
import com.drameto.small.viewmodel.ImageFilterViewModel;

import request.RequestListener;

public final class GlideLoadListener implements RequestListener {
    public final ImageFilterViewModel viewModel;

    @Override
    public final void onLoadFailed(GlideException glideException) {
        // A failed load also returns to NORMAL, so the page does not stay in Loading.
        this.viewModel.setPageState(PageState.NORMAL);
    }

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable)obj;
        this.viewModel.setPageState(PageState.NORMAL);
    }


    public GlideLoadListener(ImageFilterViewModel imageFilterViewModel) {
        this.viewModel = imageFilterViewModel;
    }
}
