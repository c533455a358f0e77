/*
 * Builds a screen that turns a typed number into an RMB result, using a scrolling layout with one
 * input, a commit button, a result view and a hint text. Pressing commit runs an action that holds
 * both the view model and the binding. Input changes go to a listener that holds only the binding.
 * Two LiveData streams write the result and its hint back into the binding.
 */
package com.drameto.small.view.tools.find;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.action.ObserverAdapter;
import app.action.UiActionRunner;
import app.tools.dialog.ConvertRMBCallback;
import app.binding2.ConvertRMBState;
import listener.InputChangeListener;
import app.loading.PageViewModel;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.custom.SmallTextView;
import com.drameto.small.viewmodel.ConvertRmbViewModel;
import com.drameto.tools.BaseTools;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ConvertRMBActivity extends SmallBaseActivity<ConvertRMBState, ConvertRmbViewModel> {


    public static final int INITIAL_INDEX = 0;

    @Override
    public final int getTitleResId() {
        return R.string.convert_rmb;
    }

    @Override
    public final ConvertRMBState createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_convert_rmbactivity, null, false);
        // id is set before each lookup, so the exception names whichever of the four views is
        // missing first.
        int id = R.id.input_num;
        CustomInputView inputNum = (CustomInputView) ViewBindings.findChildViewById(view, id);
        if (inputNum != null) {
            id = R.id.tv_commit;
            SmallTextView tvCommit = (SmallTextView) ViewBindings.findChildViewById(view, id);
            if (tvCommit != null) {
                id = R.id.tv_result;
                CustomResultView tvResult = (CustomResultView) ViewBindings.findChildViewById(view, id);
                if (tvResult != null) {
                    id = R.id.tv_result_hint;
                    TextView tvResultHint = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvResultHint != null) {
                        return new ConvertRMBState((NestedScrollView) view, inputNum, tvCommit, tvResult, tvResultHint);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews(ConvertRMBState binding, ConvertRmbViewModel viewModel) {
        // The commit action gets the view model and the binding; the input listener below gets
        // only the binding, with selector 2.
        BaseTools.INSTANCE.setOnClickStableListener(binding.tvCommit, new UiActionRunner(9, viewModel, binding));
        binding.inputNum.setOnInputListener(new InputChangeListener(binding, 2));
    }

    @Override
    public final void bindEvents(ConvertRMBState binding, ConvertRmbViewModel viewModel) {
        // Both observers share the binding and differ only by selector, 0 for the result and 1 for
        // the hint; both follow this activity's lifecycle.
        viewModel.resultData.observe(this, new ObserverAdapter(new ConvertRMBCallback(binding, 0), 12));
        viewModel.resultHintData.observe(this, new ObserverAdapter(new ConvertRMBCallback(binding, 1), 12));
    }

    @Override
    public final Class getViewModelClass() {
        return ConvertRmbViewModel.class;
    }

}
