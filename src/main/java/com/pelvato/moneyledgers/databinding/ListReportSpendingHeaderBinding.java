/*
 * Wraps the list_report_spending_header layout by holding only its ConstraintLayout root, because
 * bind looks up no child views. inflate builds the tree and passes it to bind.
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

public final class ListReportSpendingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ListReportSpendingHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportSpendingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportSpendingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_report_spending_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportSpendingHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups this is the only check before the cast. A null root throws here with
    // the bare message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new ListReportSpendingHeaderBinding((ConstraintLayout) rootView);
  }
}
