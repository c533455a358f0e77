/*
 * Rebuilds the (filter options, image uri) pair in ImageFilterViewModel.resultLiveData whenever
 * one of its two source LiveData changes. Index 0 is attached to filterSource and index 1 to
 * uriLiveData.
 */
package com.drameto.small.viewmodel;

import android.net.Uri;

import com.bumptech.glide.request.RequestOptions;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterPairEmitter implements Function1 {

    public final int index;
    public final ImageFilterViewModel viewModel;

    public FilterPairEmitter(ImageFilterViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object newSource) {
        // Both branches ignore the value passed in and read the current values of both sources.
        // This way the pair always holds the latest options together with the latest uri.
        switch (this.index) {
            default:
                RequestOptions source = (RequestOptions) newSource;
                RequestOptions selectedSource = (RequestOptions)this.viewModel.filterSource.getValue();
                Uri imageUri = (Uri)this.viewModel.uriLiveData.getValue();
                // A pair is only emitted when both values are non-null. For example, before any
                // image is picked uriLiveData is null and nothing is emitted.
                if (imageUri != null) {
                    if (selectedSource != null) {
                        this.viewModel.resultLiveData.setValue(new Pair(selectedSource, imageUri));
                    }
                }

                return Unit.INSTANCE;
            // Runs when uriLiveData changes. The cast only checks the type, because the uri is
            // read back from the ViewModel.
            case 1:
                Uri newUri = (Uri) newSource;
                RequestOptions selectedSource2 = (RequestOptions)this.viewModel.filterSource.getValue();
                Uri imageUri2 = (Uri)this.viewModel.uriLiveData.getValue();
                if (imageUri2 != null) {
                    if (selectedSource2 != null) {
                        this.viewModel.resultLiveData.setValue(new Pair(selectedSource2, imageUri2));
                    }
                }

                return Unit.INSTANCE;
        }
    }

}
