/*
 * Wraps the budget setting switch row, binding nameLabel and switchView beneath a ConstraintLayout
 * root. The inflate overloads feed the inflated root to bind, which looks up both children in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListBudgetSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final SwitchCompat switchView;

  private ListBudgetSettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameLabel, @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.nameLabel = nameLabel;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so the returned view is the row root and not the parent; the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.list_budget_setting_switch, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetSettingSwitchBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // If nameLabel is found but switchView is not, id is left as R.id.switchView, and that name
    // appears in the exception below.
    missingId: {
      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ListBudgetSettingSwitchBinding((ConstraintLayout) rootView, nameLabel, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
