/*
 * Binds the date-time widget layout: inflate loads it without attaching, optionally adds it to a
 * parent, and passes the root to bind. bind looks up six WheelView children, for day, hour,
 * minute, month, second and year, and returns them with the root only when all of them exist. The
 * root is cast to LinearLayoutCompat, so the layout's top element must be of that type.
 */
package com.drameto.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.drameto.dialog.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class EaseWidgetDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WheelView idDay;

  @NonNull
  public final WheelView idHour;

  @NonNull
  public final WheelView idMinute;

  @NonNull
  public final WheelView idMonth;

  @NonNull
  public final WheelView idSecond;

  @NonNull
  public final WheelView idYear;

  private EaseWidgetDateTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WheelView idDay, @NonNull WheelView idHour, @NonNull WheelView idMinute,
      @NonNull WheelView idMonth, @NonNull WheelView idSecond, @NonNull WheelView idYear) {
    this.rootView = rootView;
    this.idDay = idDay;
    this.idHour = idHour;
    this.idMinute = idMinute;
    this.idMonth = idMonth;
    this.idSecond = idSecond;
    this.idYear = idYear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root itself, which bind
    // needs; attaching is done separately just below.
    View root = inflater.inflate(R.layout.ease_widget_date_time, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetDateTimeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the first missing one can be reported.
    int id;
    // Lookups run in day, hour, minute, month, second, year order and stop at the first null; for
    // example, if both month and year are missing, only month is named in the exception.
    missingId: {
      id = R.id.id_day;
      WheelView idDay = ViewBindings.findChildViewById(rootView, id);
      if (idDay == null) {
        break missingId;
      }

      id = R.id.id_hour;
      WheelView idHour = ViewBindings.findChildViewById(rootView, id);
      if (idHour == null) {
        break missingId;
      }

      id = R.id.id_minute;
      WheelView idMinute = ViewBindings.findChildViewById(rootView, id);
      if (idMinute == null) {
        break missingId;
      }

      id = R.id.id_month;
      WheelView idMonth = ViewBindings.findChildViewById(rootView, id);
      if (idMonth == null) {
        break missingId;
      }

      id = R.id.id_second;
      WheelView idSecond = ViewBindings.findChildViewById(rootView, id);
      if (idSecond == null) {
        break missingId;
      }

      id = R.id.id_year;
      WheelView idYear = ViewBindings.findChildViewById(rootView, id);
      if (idYear == null) {
        break missingId;
      }

      return new EaseWidgetDateTimeBinding((LinearLayoutCompat) rootView, idDay, idHour, idMinute,
          idMonth, idSecond, idYear);
    }
    // Only reachable by a break, with id still holding the failed lookup; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
