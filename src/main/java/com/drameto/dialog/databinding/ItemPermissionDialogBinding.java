/*
 * Binds the permission item layout, with title and description text views, to typed fields.
 * inflate builds the tree from item_permission_dialog and passes its root to bind. bind looks both
 * children up by id under that root and throws if either is missing, naming the first absent one.
 * getRoot returns the ConstraintLayout root to show.
 */
package com.drameto.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drameto.dialog.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPermissionDesc;

  @NonNull
  public final AppCompatTextView tvPermissionTitle;

  private ItemPermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPermissionDesc, @NonNull AppCompatTextView tvPermissionTitle) {
    this.rootView = rootView;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and the caller has to attach the
    // returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind sees the item's own root. The parent is added to here only
    // when attachToParent is true, which requires it to be non-null.
    View root = inflater.inflate(R.layout.item_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The description is checked before the title, and id keeps whichever lookup failed. If both
    // are missing, the error names tv_permission_desc.
    missingId: {
      id = R.id.tv_permission_desc;
      AppCompatTextView tvPermissionDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      AppCompatTextView tvPermissionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and would throw ClassCastException for any other
      // top element.
      return new ItemPermissionDialogBinding((ConstraintLayout) rootView, tvPermissionDesc,
          tvPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
