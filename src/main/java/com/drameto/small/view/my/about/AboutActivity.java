/*
 * About screen that builds its view binding by hand from activity_about and fails fast if a
 * required view is missing. It attaches AboutLinkAction click handlers with kinds 0 and 1 to the
 * license and agreement buttons. It also feeds the filing and version labels from AboutViewModel
 * to AboutLabelAction observers bound to this activity.
 */
package com.drameto.small.view.my.about;

import about.AboutLabelAction;
import app.about.AboutLinkAction;
import bindings.AboutBinding;
import app.action.ObserverAdapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.custom.SmallTextView;
import com.drameto.small.viewmodel.AboutViewModel;
import com.drameto.tools.BaseTools;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AboutActivity
        extends SmallBaseActivity<AboutBinding, AboutViewModel> {

    @Override
    public final int getTitleResId() {
        return R.string.about;
    }

    @Override
    public final AboutBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // id always holds the last id looked up, so the exception names the view that was missing;
        // for example, if tv_app_name is absent, id is R.id.tv_app_name when the throw is reached.
        int id = R.id.btn_agreement;
        LinearLayoutCompat agreementButton = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
        if (agreementButton != null) {
            id = R.id.btn_license;
            LinearLayoutCompat licenseButton = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (licenseButton != null) {
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guide_v);
                AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_logo);
                id = R.id.tv_app_name;
                SmallTextView appName = (SmallTextView) ViewBindings.findChildViewById(view, id);
                if (appName != null) {
                    id = R.id.tv_icp;
                    SmallTextView icp = (SmallTextView) ViewBindings.findChildViewById(view, id);
                    if (icp != null) {
                        // Only the root and the four checked views go into the binding, and a null
                        // among those four falls through to the throw below.
                        return new AboutBinding(view, agreementButton, licenseButton, appName, icp);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<AboutViewModel> getViewModelClass() {
        return AboutViewModel.class;
    }

    @Override
    public final void initViews(AboutBinding binding, AboutViewModel viewModel) {
        BaseTools tools = BaseTools.INSTANCE;
        // Kind 0 goes on the license button and kind 1 on the agreement button, so swapping the
        // numbers swaps what each button does.
        tools.setOnClickStableListener(binding.licenseButton, new AboutLinkAction(this,0));
        tools.setOnClickStableListener(binding.agreementButton, new AboutLinkAction(this,1));
    }

    @Override
    public final void bindEvents(AboutBinding binding, AboutViewModel viewModel) {
        // Both observers use this activity as lifecycle owner; the filing label feeds
        // AboutLabelAction kind 0 and the version label feeds kind 1, each wrapped in an
        // ObserverAdapter with argument 8.
        viewModel.getFilingLabel().observe(this,new ObserverAdapter(new AboutLabelAction(this,0), 8));
        viewModel.getVersionLabel().observe(this,new ObserverAdapter(new AboutLabelAction(this,1), 8));
    }
}
