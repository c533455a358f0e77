/*
 * Shows a full-screen scrolling message. The title bar is hidden, landscape is requested, and the
 * marquee text is resized so its line height fills most of the display height. Speed, font color,
 * background color and message come from four LiveData streams of the view model. Speed goes to a
 * dispatcher holding the binding, and the other three go to callbacks holding this activity.
 */
package com.drameto.small.view.tools.other;

import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.action.ActionDispatcher;
import app.action.ObserverAdapter;
import app.binding.LedDisplayCallback;
import app.binding2.MarqueeBinding;
import app.loading.PageViewModel;

import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.custom.CustomMarqueeView;
import com.drameto.small.viewmodel.LedDisplayViewModel;
import com.drameto.tools.ActivityTools;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LedDisplayActivity extends SmallBaseActivity<MarqueeBinding, LedDisplayViewModel> {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getTitleVisibility() {
        return View.GONE;
    }

    @Override
    public final int getTitleResId() {
        // No title resource is used, since getTitleVisibility hides the title bar.
        return -1;
    }

    @Override
    public final int[] transformIds(int[] fullScreenArrays) {
        // The given array is ignored; four zeros are always returned.
        return new int[]{0, 0, 0, 0};
    }

    @Override
    public final void applyStatusBarStyle(MarqueeBinding binding, LedDisplayViewModel viewModel) {
        // Landscape is requested before the base styling runs and before the display metrics are
        // read below.
        ActivityTools.INSTANCE.setLandscape(this);
        super.applyStatusBarStyle(binding, viewModel);
        ((MarqueeBinding) getViewBinding()).marqueeView.setSelected(true);
        Paint.FontMetrics textPaint = ((MarqueeBinding) getViewBinding()).marqueeView.getPaint().getFontMetrics();
        float textSize = ((MarqueeBinding) getViewBinding()).marqueeView.getTextSize();
        // textHeight / textSize is the line height per pixel of text size, and scaling by it lets
        // the target line height be converted into a text size.
        float textHeight = textPaint.bottom - textPaint.top;
        // For example, with textSize 40 px and textHeight 46 px the ratio is 1.15; on a display
        // 1080 px high, scaleSize is 1080 × 0.9 / 1.15 ≈ 845 px, and a line at that size is about
        // 972 px tall, 90% of the height.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Scale the text so that its line height fills 90% of the screen height
        float scaleSize = dm.heightPixels * 0.9f / (textHeight / textSize);
        ((MarqueeBinding) getViewBinding()).marqueeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize);
    }

    @Override
    public final MarqueeBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_led_display, null, false);
        int id = R.id.custom_led;
        CustomMarqueeView customLed = (CustomMarqueeView) ViewBindings.findChildViewById(view, id);
        if (customLed == null) {
            // Reached when custom_led is missing; the single required view is checked directly
            // instead of through nested checks.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new MarqueeBinding((LinearLayoutCompat) view, customLed);
    }

    @Override
    public final Class getViewModelClass() {
        return LedDisplayViewModel.class;
    }

    /**
     * Nothing is wired here; every update reaches the screen through the observers in bindEvents.
     */
    @Override
    public final void initViews(MarqueeBinding binding, LedDisplayViewModel viewModel) {
    }

    @Override
    public final void bindEvents(MarqueeBinding binding, LedDisplayViewModel viewModel) {
        // All four observers share the wrapper selector 28 and this activity's lifecycle; the font
        // color, background color and message callbacks differ only by selectors 0, 1 and 2.
        viewModel.getSpeedMode().observe(this, new ObserverAdapter(new ActionDispatcher(binding, 20), 28));
        viewModel.getFontColor().observe(this, new ObserverAdapter(new LedDisplayCallback(this, 0), 28));
        viewModel.getBackgroundColor().observe(this, new ObserverAdapter(new LedDisplayCallback(this, 1), 28));
        viewModel.getMessage2().observe(this, new ObserverAdapter(new LedDisplayCallback(this, 2), 28));
    }
}
