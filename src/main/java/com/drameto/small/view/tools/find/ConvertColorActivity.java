/*
 * Builds a color-conversion screen from a scrolling layout that holds one color input, four result
 * text views and four image buttons, and connects it to a ConvertViewModel. Typed input goes to
 * the view model through an input listener. Each image button gets a copy action carrying its own
 * index, 0 to 3. Four LiveData streams of the view model push results back into the binding
 * through callbacks that differ only by selector. Both hooks receive the same binding and view
 * model as parameters, so all wiring goes through those two objects.
 */
package com.drameto.small.view.tools.find;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import app.action.ObserverAdapter;
import app.tools.dialog.ConvertColorCallback;
import app.tools.dialog.ConvertColorCopyAction;
import app.binding2.InputFormBinding;
import listener.InputChangeListener;
import app.loading.PageViewModel;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.SmallTextView;
import com.drameto.small.viewmodel.ConvertViewModel;
import com.drameto.tools.BaseTools;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * 色值转换
 */
public final class ConvertColorActivity extends SmallBaseActivity<InputFormBinding, ConvertViewModel> {

    public static final int INITIAL_INDEX = 0;

    @Override
    public final int getTitleResId() {
        return R.string.convert_color;
    }

    @Override
    public final InputFormBinding createBinding() {
        // Inflating with a null root and attachToRoot false returns the layout root itself, which
        // becomes the binding's NestedScrollView root; the cast fails with ClassCastException if
        // the layout's root is another type.
        View view = getLayoutInflater().inflate(R.layout.activity_convert_color, null, false);
        // id is reassigned just before each lookup, so when any lookup returns null the nested
        // checks fall through with id still holding the missing view's ID, and the exception below
        // names exactly that view. For example, if tv_cmyk is absent, the first six lookups
        // succeed and the message names tv_cmyk.
        int id = R.id.btn_argb;
        AppCompatImageView btnArgb = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (btnArgb != null) {
            id = R.id.btn_cmyk;
            AppCompatImageView btnCmyk = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (btnCmyk != null) {
                id = R.id.btn_hsv;
                AppCompatImageView btnHsv = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (btnHsv != null) {
                    id = R.id.btn_inversion;
                    AppCompatImageView btnInversion = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (btnInversion != null) {
                        id = R.id.input_color;
                        CustomInputView inputColor = (CustomInputView) ViewBindings.findChildViewById(view, id);
                        if (inputColor != null) {
                            id = R.id.tv_argb;
                            SmallTextView tvArgb = (SmallTextView) ViewBindings.findChildViewById(view, id);
                            if (tvArgb != null) {
                                id = R.id.tv_cmyk;
                                SmallTextView tvCmyk = (SmallTextView) ViewBindings.findChildViewById(view, id);
                                if (tvCmyk != null) {
                                    id = R.id.tv_hsv;
                                    SmallTextView tvHsv = (SmallTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvHsv != null) {
                                        id = R.id.tv_inversion;
                                        SmallTextView tvInversion = (SmallTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvInversion != null) {
                                            // Reached only when all nine lookups succeeded.
                                            return new InputFormBinding((NestedScrollView) view, btnArgb, btnCmyk, btnHsv,
                                                    btnInversion, inputColor, tvArgb, tvCmyk, tvHsv, tvInversion);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup lands here; getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class getViewModelClass() {
        return ConvertViewModel.class;
    }

    @Override
    public final void initViews(InputFormBinding binding, ConvertViewModel viewModel) {
        // The input listener receives the view model with selector 1, so text changes reach the
        // view model rather than the binding.
        binding.inputView.setOnInputListener(new InputChangeListener(viewModel, 1));
        // Each copy action shares this activity and view model and differs only by the index 0 to
        // 3 given to it, following the four image buttons in order.
        BaseTools.INSTANCE.setOnClickStableListener(binding.imageOne, new ConvertColorCopyAction(this, viewModel, 0));
        BaseTools.INSTANCE.setOnClickStableListener(binding.imageTwo, new ConvertColorCopyAction(this, viewModel, 1));
        BaseTools.INSTANCE.setOnClickStableListener(binding.imageThree, new ConvertColorCopyAction(this, viewModel, 2));
        BaseTools.INSTANCE.setOnClickStableListener(binding.imageFour, new ConvertColorCopyAction(this, viewModel, 3));
    }


    @Override
    public final void bindEvents(InputFormBinding binding, ConvertViewModel viewModel) {
        // Observers are tied to this activity's lifecycle, so updates arrive only while it is at
        // least started and are dropped on destroy. The callback selectors map titleData to 0,
        // stateData to 1, contentData to 2 and errorData to 3, which is not the order of these
        // lines.
        viewModel.titleData.observe(this, new ObserverAdapter(new ConvertColorCallback(binding, 0), 9));
        viewModel.contentData.observe(this, new ObserverAdapter(new ConvertColorCallback(binding, 2), 9));
        viewModel.stateData.observe(this, new ObserverAdapter(new ConvertColorCallback(binding, 1), 9));
        viewModel.errorData.observe(this, new ObserverAdapter(new ConvertColorCallback(binding, 3), 9));
    }

}
