package com.drameto.small.viewmodel;

import android.net.Uri;

import kotlin.Pair;

/**
 * Builds the (filter source, uri) pair for ImageFilterViewModel. Index 1 handles uri changes, and
 * any other index handles filter source changes.
 */
public final class FilterPairEmitter implements d3.b_2 {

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
                B0.g_2 source = (B0.g_2) newSource;
                ImageFilterViewModel this$0 = this.viewModel;
                B0.g_2 selectedSource = (B0.g_2)this$0.filterSource.d();
                Uri imageUri = (Uri)this$0.uriLiveData.d();
                // A pair is set only when both the uri and the filter source are non-null.
                // Otherwise resultLiveData keeps its last pair.
                if (imageUri != null) {
                    Uri it = imageUri;
                    if (selectedSource != null) {
                        B0.g_2 it1 = selectedSource;
                        this$0.resultLiveData.j(new Pair(it1, it));
                    }
                }

                return U2.f_2.a;
            case 1:
                Uri newUri = (Uri) newSource;
                ImageFilterViewModel this$1 = this.viewModel;
                B0.g_2 selectedSource2 = (B0.g_2)this$1.filterSource.d();
                Uri imageUri2 = (Uri)this$1.uriLiveData.d();
                if (imageUri2 != null) {
                    Uri it3 = imageUri2;
                    if (selectedSource2 != null) {
                        B0.g_2 it4 = selectedSource2;
                        this$1.resultLiveData.j(new Pair(it4, it3));
                    }
                }

                return U2.f_2.a;
        }
    }

}
