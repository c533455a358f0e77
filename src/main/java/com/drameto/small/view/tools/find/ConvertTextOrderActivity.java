/*
 * Builds a screen that takes text in an input, runs an action when the commit button is pressed,
 * and shows the outcome in a result view. No input listener is attached, so the commit click is
 * the only path from the screen to the view model, and that click action receives both the view
 * model and the binding. One LiveData stream, textData, carries results back into the binding.
 */
package com.drameto.small.view.tools.find;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.action.ActionDispatcher;
import app.action.FunctionObserver;
import app.action.UiActionRunner;
import app.binding2.ConvertTextOrderBinding;
import app.loading.PageViewModel;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.custom.SmallTextView;
import com.drameto.small.viewmodel.TextBuilderViewModel;
import com.drameto.tools.BaseTools;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ConvertTextOrderActivity extends SmallBaseActivity<ConvertTextOrderBinding, TextBuilderViewModel> {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getTitleResId() {
        return R.string.convert_text_order;
    }

    @Override
    public final ConvertTextOrderBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_convert_text_order, null, false);
        // Each lookup first stores its ID in id, so a null result leaves the missing view's ID
        // there for the exception at the end.
        int id = R.id.input_text;
        CustomInputView inputText = (CustomInputView) ViewBindings.findChildViewById(view, id);
        if (inputText != null) {
            id = R.id.tv_commit;
            SmallTextView tvCommit = (SmallTextView) ViewBindings.findChildViewById(view, id);
            if (tvCommit != null) {
                id = R.id.tv_result;
                CustomResultView tvResult = (CustomResultView) ViewBindings.findChildViewById(view, id);
                if (tvResult != null) {
                    // Reached only when all three children were found.
                    return new ConvertTextOrderBinding((NestedScrollView) view, inputText, tvCommit, tvResult);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class getViewModelClass() {
        return TextBuilderViewModel.class;
    }

    @Override
    public final void initViews(ConvertTextOrderBinding binding, TextBuilderViewModel viewModel) {
        BaseTools.INSTANCE.setOnClickStableListener(binding.tvCommit, new UiActionRunner(10, viewModel, binding));
    }

    @Override
    public final void bindEvents(ConvertTextOrderBinding binding, TextBuilderViewModel viewModel) {
        // The dispatcher with selector 8 is wrapped in a FunctionObserver rather than the
        // ObserverAdapter used by the other screens here; it stays tied to this activity's
        // lifecycle.
        viewModel.textData.observe(this, new FunctionObserver(new ActionDispatcher(binding, 8), 5));
    }
}
