/*
 * Builds a screen with two inputs, one for content and one for a key, plus a pick button and a
 * result view. Pressing pick runs an action that holds the binding and the view model. The view
 * model feeds two LiveData streams back. dataLiveData is dispatched into the binding, and
 * holderAlias goes to a handler that also receives this activity.
 */
package com.drameto.small.view.tools.find;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.action.ActionDispatcher;
import app.action.ActionHandler;
import app.action.ObserverAdapter;
import app.action.UiActionRunner;
import app.binding2.FindKeyBinding;
import app.loading.PageViewModel;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.custom.SmallTextView;
import com.drameto.small.viewmodel.ActionViewModel;
import com.drameto.tools.BaseTools;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * 查找字符
 */
public final class FindKeyActivity extends SmallBaseActivity<FindKeyBinding, ActionViewModel> {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getTitleResId() {
        return R.string.find_key;
    }

    @Override
    public final FindKeyBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_find_key, null, false);
        // Storing each ID before its lookup lets the final exception name the first missing view,
        // for example et_key when et_content exists but et_key does not.
        int id = R.id.et_content;
        CustomInputView etContent = (CustomInputView) ViewBindings.findChildViewById(view, id);
        if (etContent != null) {
            id = R.id.et_key;
            CustomInputView etKey = (CustomInputView) ViewBindings.findChildViewById(view, id);
            if (etKey != null) {
                id = R.id.tv_pick;
                SmallTextView tvPick = (SmallTextView) ViewBindings.findChildViewById(view, id);
                if (tvPick != null) {
                    id = R.id.tv_result;
                    CustomResultView tvResult = (CustomResultView) ViewBindings.findChildViewById(view, id);
                    if (tvResult != null) {
                        return new FindKeyBinding((NestedScrollView) view, etContent, etKey, tvPick, tvResult);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class getViewModelClass() {
        return ActionViewModel.class;
    }

    @Override
    public final void initViews(FindKeyBinding binding, ActionViewModel viewModel) {
        // The runner receives the binding first and the view model second, the reverse of the
        // order the other screens here pass.
        BaseTools.INSTANCE.setOnClickStableListener(binding.tvPick, new UiActionRunner(14, binding, viewModel));
    }


    @Override
    public final void bindEvents(FindKeyBinding binding, ActionViewModel viewModel) {
        viewModel.dataLiveData.observe(this, new ObserverAdapter(new ActionDispatcher(binding, 9), 15));
        // The handler is built with selector 2, the view model and this activity, and observes
        // holderAlias under this activity's lifecycle.
        ActionHandler handler = new ActionHandler(2, viewModel, this);
        viewModel.holderAlias.observe(this, new ObserverAdapter(handler, 15));
    }

}
