/*
 * Binds the list_subcategory_picker layout, exposing its ConstraintLayout root and the label and
 * selectView children as final fields. Both inflate overloads funnel into bind. bind resolves the
 * two children by ID and constructs the binding only if both exist. It can also wrap a view tree
 * inflated by other code.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListSubcategoryPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView selectView;

  private ListSubcategoryPickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ImageView selectView) {
    this.rootView = rootView;
    this.label = label;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSubcategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSubcategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the new root. Adding it to the
    // parent is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_subcategory_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSubcategoryPickerBinding bind(@NonNull View rootView) {
    int id;
    // For example, if label is found but selectView is not, id equals R.id.selectView at the
    // break. The message then reads "Missing required view with ID: " followed by that ID's
    // resource name, in the package:type/entry form.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selectView;
      ImageView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ListSubcategoryPickerBinding((ConstraintLayout) rootView, label, selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
