/*
 * Binds the address widget layout to typed fields: inflate loads the layout and hands its root to
 * bind, which finds three WheelView children by id and stores them with the root. The one-argument
 * inflate forwards to the three-argument form with no parent and no attachment. bind stops at the
 * first missing child and throws, so a returned instance always holds three non-null wheels.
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

public final class EaseWidgetAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WheelView idCity;

  @NonNull
  public final WheelView idCounty;

  @NonNull
  public final WheelView idProvince;

  private EaseWidgetAddressBinding(@NonNull LinearLayoutCompat rootView, @NonNull WheelView idCity,
      @NonNull WheelView idCounty, @NonNull WheelView idProvince) {
    this.rootView = rootView;
    this.idCity = idCity;
    this.idCounty = idCounty;
    this.idProvince = idProvince;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout root rather than the parent, so
    // bind receives the view it expects; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.ease_widget_address, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetAddressBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.id_city;
      WheelView idCity = ViewBindings.findChildViewById(rootView, id);
      if (idCity == null) {
        break missingId;
      }

      id = R.id.id_county;
      WheelView idCounty = ViewBindings.findChildViewById(rootView, id);
      if (idCounty == null) {
        break missingId;
      }

      id = R.id.id_province;
      WheelView idProvince = ViewBindings.findChildViewById(rootView, id);
      if (idProvince == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new EaseWidgetAddressBinding((LinearLayoutCompat) rootView, idCity, idCounty,
          idProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
