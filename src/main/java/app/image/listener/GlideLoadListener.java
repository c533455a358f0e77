/*
 * A Glide request listener that sets the view model's page state to NORMAL when an image load
 * finishes, whether it fails or succeeds.
 */
package app.image.listener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.drameto.small.entity.PageState;
import com.drameto.small.viewmodel.ImageFilterViewModel;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideLoadListener implements RequestListener<Drawable> {
    public final ImageFilterViewModel viewModel;

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.viewModel.setPageState(PageState.NORMAL);
        // Returning false lets Glide go on with its default failure handling on the target, such
        // as showing an error drawable.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.viewModel.setPageState(PageState.NORMAL);
        // Returning false lets Glide put the loaded drawable into the target as usual.
        return false;
    }


    public GlideLoadListener(ImageFilterViewModel imageFilterViewModel) {
        this.viewModel = imageFilterViewModel;
    }
}
