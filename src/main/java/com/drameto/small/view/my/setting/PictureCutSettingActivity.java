/*
 * Screen for image cut settings with only width and height inputs. createBinding collects the
 * submit button and two inputs, and initViews attaches a UiActionRunner to the button. bindEvents
 * observes maxWidth, maxHeight and configSaved on the view model. The two limits feed
 * CutStateUpdater instances with indices 0 and 1, and the saved-config stream goes to an
 * ActionHandler with index 1, all bound to this activity's lifecycle.
 */
package com.drameto.small.view.my.setting;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import app.action.ActionHandler;
import app.action.CutStateUpdater;
import app.action.ObserverAdapter;
import app.action.UiActionRunner;
import app.binding2.PictureCutSettingBinding;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.SmallTextView;
import com.drameto.small.viewmodel.PictureCutSettingViewModel;
import com.drameto.tools.BaseTools;

public final class PictureCutSettingActivity extends SmallBaseActivity<PictureCutSettingBinding, PictureCutSettingViewModel> {
    public static final int initialIndex = 0;

    @Override
    public final PictureCutSettingBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_picture_cut_setting, null, false);
        // id tracks the view being looked up, so the exception below names the first of
        // btn_submit, height_input and width_input that is missing.
        int id = R.id.btn_submit;
        SmallTextView btnSubmit = (SmallTextView) ViewBindings.findChildViewById(view, id);
        if (btnSubmit != null) {
            id = R.id.height_input;
            CustomInputView heightInput = (CustomInputView) ViewBindings.findChildViewById(view, id);
            if (heightInput != null) {
                id = R.id.width_input;
                CustomInputView widthInput = (CustomInputView) ViewBindings.findChildViewById(view, id);
                if (widthInput != null) {
                    // The root is cast to NestedScrollView, so the layout must have that root
                    // type.
                    return new PictureCutSettingBinding((NestedScrollView) view, btnSubmit, heightInput, widthInput);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<PictureCutSettingViewModel> getViewModelClass() {
        return PictureCutSettingViewModel.class;
    }

    @Override
    public final void initViews(PictureCutSettingBinding binding, PictureCutSettingViewModel viewModel) {
        // initialIndex+2 evaluates to 2, the selector given to UiActionRunner on this screen.
        BaseTools.INSTANCE.setOnClickStableListener(binding.btnSubmit, new UiActionRunner(initialIndex+2, viewModel, binding));
    }

    @Override
    public final void bindEvents(PictureCutSettingBinding binding, PictureCutSettingViewModel viewModel) {
        // Each adapter here gets 2 (initialIndex+2) as its second argument, while the updater
        // index is 0 for maxWidth and 1 for maxHeight.
        viewModel.getMaxWidth().observe(this, new ObserverAdapter(new CutStateUpdater(binding, initialIndex), initialIndex+2));
        viewModel.getMaxHeight().observe(this, new ObserverAdapter(new CutStateUpdater(binding, initialIndex+1), initialIndex+2));
        // The handler index is initialIndex+1, so 1; the compression screen passes 0 to
        // ActionHandler.
        viewModel.getConfigSaved().observe(this, new ObserverAdapter(new ActionHandler(initialIndex+1, this, viewModel), initialIndex+2));
    }

    @Override
    public final int getTitleResId() {
        return R.string.image_cut;
    }
}
