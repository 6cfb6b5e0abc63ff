/*
 * Wraps the empty-state budget layout, whose root ConstraintLayout is the only view it binds;
 * inflate always ends in bind, which checks for null and wraps the root with no child lookups.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvato.moneyledgers.R;

public final class ListBudgetEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ListBudgetEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_budget_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to fail on a null root, so this explicit check
    // throws a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ListBudgetEmptyBinding((ConstraintLayout) rootView);
  }
}
