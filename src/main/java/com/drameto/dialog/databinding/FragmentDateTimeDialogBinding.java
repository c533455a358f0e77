/*
 * Binds the date-time dialog layout: inflate loads it, optionally attaches it, and calls bind,
 * which finds two text buttons, an EaseDateTimePickerView, a Space and a title. bind returns a
 * binding only if all five exist and throws NullPointerException naming the first missing one
 * otherwise. The root is cast to ConstraintLayout, so the layout's top element must be that type.
 */
package com.drameto.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drameto.dialog.R;
import com.drameto.dialog.widget.EaseDateTimePickerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentDateTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNegative;

  @NonNull
  public final AppCompatTextView btnPositive;

  /**
   * Must be declared in the layout as the custom date-time picker class or a subclass, since bind
   * assigns the lookup result to this type.
   */
  @NonNull
  public final EaseDateTimePickerView easeDateTime;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentDateTimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNegative, @NonNull AppCompatTextView btnPositive,
      @NonNull EaseDateTimePickerView easeDateTime, @NonNull Space space,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.easeDateTime = easeDateTime;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false rather than attachToParent keeps the return value the layout root; with true
    // the inflater would return the parent and bind would receive that instead.
    View root = inflater.inflate(R.layout.fragment_date_time_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateTimeDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the first missing one can be reported.
    int id;
    // Checked in negative button, positive button, picker, space, title order; if both the picker
    // and the title are missing, the exception names ease_date_time.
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

      id = R.id.ease_date_time;
      EaseDateTimePickerView easeDateTime = ViewBindings.findChildViewById(rootView, id);
      if (easeDateTime == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDateTimeDialogBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          easeDateTime, space, tvTitle);
    }
    // Reached only through a break, so id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
