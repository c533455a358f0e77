/*
 * Screen for editing image compression settings. createBinding inflates the layout and collects
 * its required views, and initViews attaches a UiActionRunner to the submit button. bindEvents
 * connects five LiveData streams of the view model to the screen. Width, height, length and step
 * each feed a CompressStateUpdater that holds the binding, told apart by the indices 0 to 3. The
 * config result goes to an ActionHandler that holds this activity and the view model.
 */
package com.drameto.small.view.my.setting;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import app.action.ActionHandler;
import app.action.CompressStateUpdater;
import app.action.ObserverAdapter;
import app.action.UiActionRunner;
import app.binding2.PictureCompressSettingBinding;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.SmallTextView;
import com.drameto.small.viewmodel.PictureCompressSettingViewModel;
import com.drameto.tools.BaseTools;

public final class PictureCompressSettingActivity extends SmallBaseActivity<PictureCompressSettingBinding, PictureCompressSettingViewModel> {
    /**
     * Serves as index 0, both for the width updater and for the config-result handler.
     */
    public static final int initialIndex = 0;

    @Override
    public final PictureCompressSettingBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_picture_compress_setting, null, false);
        // id is reassigned before every lookup, so when one fails it still holds the id of that
        // first missing view and the exception names exactly it.
        int id = R.id.btn_submit;
        SmallTextView btnSubmit = (SmallTextView) ViewBindings.findChildViewById(view, id);
        if (btnSubmit != null) {
            id = R.id.height_input;
            CustomInputView heightInput = (CustomInputView) ViewBindings.findChildViewById(view, id);
            if (heightInput != null) {
                id = R.id.ll_scroll_room;
                // ll_scroll_room must exist for the binding to be built, but it is only checked
                // and is not passed to the binding.
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.size_input;
                    CustomInputView sizeInput = (CustomInputView) ViewBindings.findChildViewById(view, id);
                    if (sizeInput != null) {
                        id = R.id.step_input;
                        CustomInputView stepInput = (CustomInputView) ViewBindings.findChildViewById(view, id);
                        if (stepInput != null) {
                            id = R.id.width_input;
                            CustomInputView widthInput = (CustomInputView) ViewBindings.findChildViewById(view, id);
                            if (widthInput != null) {
                                return new PictureCompressSettingBinding((NestedScrollView) view, btnSubmit, heightInput, sizeInput, stepInput, widthInput);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null; getResourceName turns the
        // numeric id into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<PictureCompressSettingViewModel> getViewModelClass() {
        return PictureCompressSettingViewModel.class;
    }

    @Override
    public final void initViews(PictureCompressSettingBinding binding, PictureCompressSettingViewModel viewModel) {
        // The runner gets the view model, the binding and the selector 1; the cut settings screen
        // passes 2 to the same runner class.
        BaseTools.INSTANCE.setOnClickStableListener(binding.btnSubmit, new UiActionRunner(1, viewModel, binding));
    }

    @Override
    public final void bindEvents(PictureCompressSettingBinding binding, PictureCompressSettingViewModel viewModel) {
        // Observing with this activity as lifecycle owner means values are delivered only while it
        // is at least started, and the observer is removed when it is destroyed.
        viewModel.getWidthLive().observe(this, new ObserverAdapter(new CompressStateUpdater(binding, initialIndex), 1));
        viewModel.getHeightLive().observe(this, new ObserverAdapter(new CompressStateUpdater(binding, 1), 1));
        viewModel.getLengthLive().observe(this, new ObserverAdapter(new CompressStateUpdater(binding, 2), 1));
        viewModel.getStepLive().observe(this, new ObserverAdapter(new CompressStateUpdater(binding, 3), 1));
        // Every adapter here gets 1 as its second argument, and the config result uses a separate
        // handler rather than a state updater.
        viewModel.getConfigResult().observe(this, new ObserverAdapter(new ActionHandler(initialIndex, this, viewModel), 1));
    }

    @Override
    public final int getTitleResId() {
        return R.string.image_compress;
    }

}
