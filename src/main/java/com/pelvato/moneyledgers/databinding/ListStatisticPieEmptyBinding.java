/*
 * Wraps the list_statistic_pie_empty layout and exposes only its root. inflate builds the tree and
 * bind wraps it without any child lookups, so this bind cannot fail on a missing id.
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

public final class ListStatisticPieEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ListStatisticPieEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatisticPieEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStatisticPieEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_statistic_pie_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStatisticPieEmptyBinding bind(@NonNull View rootView) {
    // The parameter is marked NonNull, but that annotation is only checked by tools; this check
    // turns a null argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ListStatisticPieEmptyBinding((ConstraintLayout) rootView);
  }
}
