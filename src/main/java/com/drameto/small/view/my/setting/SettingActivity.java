/*
 * Settings menu screen. createBinding requires five entry views, and initViews attaches to each
 * one a SettingNavigator that holds this activity and a distinct index from 0 to 4. The screen
 * uses EmptyViewModel and bindEvents is empty, so all of its behaviour lives in these click
 * handlers.
 */
package com.drameto.small.view.my.setting;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import app.action.SettingNavigator;
import app.binding2.SettingBinding;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.viewmodel.EmptyViewModel;
import com.drameto.tools.BaseTools;

public final class SettingActivity extends SmallBaseActivity<SettingBinding, EmptyViewModel> {
    public static final int initialIndex = 0;

    @Override
    public final SettingBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // Lookups run in the order compress, cut, image anim, permission, storage; id always holds
        // the view being looked up, so the exception names the first one missing.
        int id = R.id.btn_compress_setting;
        LinearLayoutCompat btnCompressSetting = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
        if (btnCompressSetting != null) {
            id = R.id.btn_cut_setting;
            LinearLayoutCompat btnCutSetting = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (btnCutSetting != null) {
                id = R.id.btn_image_anim;
                LinearLayoutCompat btnImageAnim = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                if (btnImageAnim != null) {
                    id = R.id.btn_permission_setting;
                    LinearLayoutCompat btnPermissionSetting = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                    if (btnPermissionSetting != null) {
                        id = R.id.btn_storage;
                        LinearLayoutCompat btnStorage = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                        if (btnStorage != null) {
                            // The root is cast to NestedScrollView, so a layout with another root
                            // type throws ClassCastException.
                            return new SettingBinding((NestedScrollView) view, btnCompressSetting, btnCutSetting, btnImageAnim, btnPermissionSetting, btnStorage);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

    @Override
    public final void initViews(SettingBinding binding, EmptyViewModel viewModel) {
        BaseTools tools = BaseTools.INSTANCE;
        // The indices follow this call order, not the lookup order: storage gets 3 and permission
        // gets 4. Reordering the arguments changes which index each entry passes to
        // SettingNavigator.
        tools.setOnClickStableListener(getViewBinding().btnCompressSetting, new SettingNavigator(this, 0));
        tools.setOnClickStableListener(getViewBinding().btnCutSetting, new SettingNavigator(this, 1));
        tools.setOnClickStableListener(getViewBinding().btnImageAnim, new SettingNavigator(this, 2));
        tools.setOnClickStableListener(getViewBinding().btnStorage, new SettingNavigator(this, 3));
        tools.setOnClickStableListener(getViewBinding().btnPermissionSetting, new SettingNavigator(this, 4));
    }

    @Override
    public final void bindEvents(SettingBinding binding, EmptyViewModel viewModel) {
    }

    @Override
    public final int getTitleResId() {
        return R.string.setting;
    }
}
