/*
 * Takes a pair of Glide request options and an image URI and shows a loading state. It then loads
 * the image into the binding's image view with those options. The attached GlideLoadListener sets
 * the state back to NORMAL when the load ends, whether it succeeds or fails.
 */
package app.image.listener;

import android.net.Uri;

import app.binding2.SelectItemBinding;
import kotlin.jvm.functions.Function1;
import com.drameto.small.entity.PageState;
import com.drameto.small.view.tools.image.ImageFiltersActivity;
import com.drameto.small.viewmodel.ImageFilterViewModel;
import com.drameto.tools.LogcatToos;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Pair;

public final class FiltersStateObserver implements Function1 {
    public final ImageFilterViewModel viewModel;
    public final ImageFiltersActivity activity;
    public final SelectItemBinding binding;

    public FiltersStateObserver(ImageFilterViewModel imageFilterViewModel, ImageFiltersActivity imageFiltersActivity, SelectItemBinding selectItemBinding) {
        this.viewModel = imageFilterViewModel;
        this.activity = imageFiltersActivity;
        this.binding = selectItemBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        // The pair must hold RequestOptions first and a Uri second, or the casts below throw
        // ClassCastException.
        Pair pair = (Pair)obj;
        LogcatToos.INSTANCE.d("ImageFiltersActivity", "initObserve: " + pair.getFirst() + " " + pair.getSecond());
        // Set before the load starts, so the loading state stays until the listener resets it.
        this.viewModel.setPageState(PageState.Loading);
        com.bumptech.glide.Glide.with(this.activity).load((Uri) pair.getSecond()).apply((RequestOptions) pair.getFirst()).listener(new GlideLoadListener(this.viewModel)).into(this.binding.imageView);
        return kotlin.Unit.INSTANCE;
    }
}
