/*
 * Binds the color picker dialog layout: inflate loads it and bind collects two text buttons, a
 * ColorPickerView, an alpha slider, a lightness slider and a guideline. Every view except the
 * guideline is required, and bind throws NullPointerException naming the first missing required
 * id. The guideline is looked up without a check, so the binding can be built both from layouts
 * that include it and from layouts that do not.
 */
package com.drameto.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.drameto.dialog.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentColorPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNegative;

  @NonNull
  public final AppCompatTextView btnPositive;

  /**
   * Nullable, unlike the other fields: bind stores the lookup result as is, so code that reads it
   * must handle null.
   */
  @Nullable
  public final Guideline guideLine;

  @NonNull
  public final ColorPickerView pickerColor;

  @NonNull
  public final AlphaSlider vAlphaSlider;

  @NonNull
  public final LightnessSlider vLightnessSlider;

  private FragmentColorPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNegative, @NonNull AppCompatTextView btnPositive,
      @Nullable Guideline guideLine, @NonNull ColorPickerView pickerColor,
      @NonNull AlphaSlider vAlphaSlider, @NonNull LightnessSlider vLightnessSlider) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.guideLine = guideLine;
    this.pickerColor = pickerColor;
    this.vAlphaSlider = vAlphaSlider;
    this.vLightnessSlider = vLightnessSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the return value is the layout root that bind casts to
    // ConstraintLayout; attaching, when asked, happens via addView.
    View root = inflater.inflate(R.layout.fragment_color_picker_dialog, parent, false);
    if (attachToParent) {
      // parent has to be non-null for this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorPickerDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.btn_negative;
      AppCompatTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      AppCompatTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The guideline is optional and may be absent from the layout.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, R.id.guide_line);

      // id is set again here because the guideline lookup left it at the positive button's id;
      // without this, a missing picker would be reported under the wrong name.
      id = R.id.picker_color;
      ColorPickerView pickerColor = ViewBindings.findChildViewById(rootView, id);
      if (pickerColor == null) {
        break missingId;
      }

      id = R.id.v_alpha_slider;
      AlphaSlider vAlphaSlider = ViewBindings.findChildViewById(rootView, id);
      if (vAlphaSlider == null) {
        break missingId;
      }

      id = R.id.v_lightness_slider;
      LightnessSlider vLightnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (vLightnessSlider == null) {
        break missingId;
      }

      // guideLine may be null at this point; every other argument was checked above.
      return new FragmentColorPickerDialogBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, guideLine, pickerColor, vAlphaSlider, vLightnessSlider);
    }
    // Converts the int id of the first failed required lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
