package com.drameto.small.viewmodel;

import android.net.Uri;

import com.bumptech.glide.request.RequestOptions;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds the (filter source, uri) pair for ImageFilterViewModel. Index 1 handles uri changes, and
 * any other index handles filter source changes.
 */
public final class FilterPairEmitter implements Function1 {

    public final int index;
    public final ImageFilterViewModel viewModel;

    public FilterPairEmitter(ImageFilterViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object newSource) {
        switch (this.index) {
            default:
                // The cast still checks the type, but the pair is built from the current values of
                // both inputs, not from this argument.
                RequestOptions source = (RequestOptions) newSource;
                ImageFilterViewModel this$0 = this.viewModel;
                RequestOptions selectedSource = (RequestOptions)this$0.filterSource.getValue();
                Uri imageUri = (Uri)this$0.uriLiveData.getValue();
                // A pair is set only when both the uri and the filter source are non-null.
                // Otherwise resultLiveData keeps its last pair.
                if (imageUri != null) {
                    Uri it = imageUri;
                    if (selectedSource != null) {
                        RequestOptions it1 = selectedSource;
                        this$0.resultLiveData.setValue(new Pair(it1, it));
                    }
                }

                return Unit.INSTANCE;
            case 1:
                Uri newUri = (Uri) newSource;
                ImageFilterViewModel this$1 = this.viewModel;
                RequestOptions selectedSource2 = (RequestOptions)this$1.filterSource.getValue();
                Uri imageUri2 = (Uri)this$1.uriLiveData.getValue();
                if (imageUri2 != null) {
                    Uri it3 = imageUri2;
                    if (selectedSource2 != null) {
                        RequestOptions it4 = selectedSource2;
                        this$1.resultLiveData.setValue(new Pair(it4, it3));
                    }
                }

                return Unit.INSTANCE;
        }
    }

}
