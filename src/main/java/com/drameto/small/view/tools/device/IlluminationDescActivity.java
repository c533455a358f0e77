/*
 * Static description screen: it inflates a layout whose root is a NestedScrollView, wraps that
 * root in a ScrollBinding and supplies the title. It names HomeScreen as its view model class but
 * attaches no listeners or observers.
 */
package com.drameto.small.view.tools.device;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.binding2.ScrollBinding;
import app.ui.HomeScreen;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;

public final class IlluminationDescActivity extends SmallBaseActivity<ScrollBinding, HomeScreen> {

    @Override
    public final ScrollBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_illumination_desc, null, false);
        // Guards the root before it is wrapped; the cast below also requires the layout root to be
        // a NestedScrollView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ScrollBinding((NestedScrollView) view);
    }

    @Override
    public final Class<HomeScreen> getViewModelClass() {
        return HomeScreen.class;
    }

    @Override
    public final void initViews(ScrollBinding binding, HomeScreen viewModel) {
    }

    @Override
    public final void bindEvents(ScrollBinding binding, HomeScreen viewModel) {
    }

    @Override
    public final int getTitleResId() {
        return R.string.illumination_desc;
    }
}
